/*
 * Immutable value holder for event store limits: a storage size cap, a load batch size, a
 * critical-section entry timeout in milliseconds, an event clean-up age and a per-row blob byte
 * limit. DEFAULT supplies a shared preset. equals, hashCode and toString all cover the same five
 * fields, so adding a field means updating the constructor and all three methods.
 */
package app.eventstore;

public final class EventStoreConfig {
   /**
    * Arguments follow the constructor order: storage size, batch size, timeout, clean-up age, blob
    * size.
    */
   public static final EventStoreConfig DEFAULT = new EventStoreConfig(10485760L, 200, 10000, 604800000L, 81920);
   public final long maxStorageSizeInBytes;
   public final int loadBatchSize;
   public final int criticalSectionEnterTimeoutMs;
   public final long eventCleanUpAge;
   public final int maxBlobByteSizePerRow;

   public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow) {
      this.maxStorageSizeInBytes = maxStorageSizeInBytes;
      this.loadBatchSize = loadBatchSize;
      this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
      this.eventCleanUpAge = eventCleanUpAge;
      this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof EventStoreConfig) {
         EventStoreConfig config = (EventStoreConfig)other;
         return this.maxStorageSizeInBytes == config.maxStorageSizeInBytes && this.loadBatchSize == config.loadBatchSize && this.criticalSectionEnterTimeoutMs == config.criticalSectionEnterTimeoutMs && this.eventCleanUpAge == config.eventCleanUpAge && this.maxBlobByteSizePerRow == config.maxBlobByteSizePerRow;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      long storageSize = this.maxStorageSizeInBytes;
      // Each long is folded into an int by XORing its high 32 bits into the low ones, and the
      // fields are mixed in declaration order with the multiplier 1000003. For example, a
      // maxStorageSizeInBytes of 0 folds to 0, so the first step yields (0 ^ 1000003) * 1000003.
      int hash = (((int)(storageSize ^ storageSize >>> 32) ^ 1000003) * 1000003 ^ this.loadBatchSize) * 1000003;
      hash = (hash ^ this.criticalSectionEnterTimeoutMs) * 1000003;
      long cleanUpAge = this.eventCleanUpAge;
      hash = hash ^ (int)(cleanUpAge ^ cleanUpAge >>> 32);
      return hash * 1000003 ^ this.maxBlobByteSizePerRow;
   }

   @Override
   public final String toString() {
      long storageSize = this.maxStorageSizeInBytes;
      int batchSize = this.loadBatchSize;
      int timeoutMs = this.criticalSectionEnterTimeoutMs;
      long cleanUpAge = this.eventCleanUpAge;
      int blobSize = this.maxBlobByteSizePerRow;
      StringBuilder builder = new StringBuilder();
      builder.append("EventStoreConfig{maxStorageSizeInBytes=");
      builder.append(storageSize);
      builder.append(", loadBatchSize=");
      builder.append(batchSize);
      builder.append(", criticalSectionEnterTimeoutMs=");
      builder.append(timeoutMs);
      builder.append(", eventCleanUpAge=");
      builder.append(cleanUpAge);
      builder.append(", maxBlobByteSizePerRow=");
      builder.append(blobSize);
      builder.append("}");
      return builder.toString();
   }
}
