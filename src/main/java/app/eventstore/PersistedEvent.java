/*
 * Immutable pairing of a row id with the delivery context and event record it was stored with. Two
 * instances are equal only when id, context and event all match, and hashCode mixes the same three
 * values.
 */
package app.eventstore;

import transport.DeliveryContext;
import transport.EventRecord;

public final class PersistedEvent {
   public final long id;
   public final DeliveryContext transportContext;
   public final EventRecord event;

   public PersistedEvent(long id, DeliveryContext transportContext, EventRecord event) {
      this.id = id;
      this.transportContext = transportContext;
      this.event = event;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof PersistedEvent) {
         PersistedEvent persisted = (PersistedEvent)other;
         // transportContext and event are dereferenced here and in hashCode, so both must be
         // non-null for equality and hashing to work.
         return this.id == persisted.id && this.transportContext.equals(persisted.transportContext) && this.event.equals(persisted.event);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      long id = this.id;
      // Folds the 64-bit id into 32 bits by XORing its upper half into the lower half; for
      // example, id 1 gives 1.
      int idHash = (int)(id ^ id >>> 32);
      return ((idHash ^ 1000003) * 1000003 ^ this.transportContext.hashCode()) * 1000003 ^ this.event.hashCode();
   }

   @Override
   public final String toString() {
      long id = this.id;
      DeliveryContext context = this.transportContext;
      EventRecord record = this.event;
      StringBuilder builder = new StringBuilder();
      builder.append("PersistedEvent{id=");
      builder.append(id);
      builder.append(", transportContext=");
      builder.append(context);
      builder.append(", event=");
      builder.append(record);
      builder.append("}");
      return builder.toString();
   }
}
