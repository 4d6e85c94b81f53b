/*
 * Holds three shared step instances, for encoding, decoding and migration, created once when the
 * class is first initialised; the abstract class only exposes these static fields.
 */
package app.eventstore;

import decoders.DecodingStep;
import encoders.EncodingStep;
import migrations.MigrationStep;

public abstract class EventStoreFactories {
   public static final EncodingStep encodingFactory;
   public static final DecodingStep decodingFactory;
   public static final MigrationStep migrationFactory;

   static {
      encodingFactory = new EncodingStep(27);
      decodingFactory = new DecodingStep(27);
      migrationFactory = new MigrationStep(28);
   }
}
