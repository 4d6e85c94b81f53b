/*
 * Records the next request time for one transport context, identified by backend name and numeric
 * priority code. It updates the matching row or inserts a new one, and always returns null.
 */
package app.eventstore;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import codec.PriorityCodes;
import delivery.DeliveryPriority;
import transport.DeliveryContext;

public final class TransportContextUpsert implements SqlFunction {
   public final long nextRequestMs;
   public final DeliveryContext transportContext;

   public TransportContextUpsert(long nextRequestMs, DeliveryContext transportContext) {
      this.nextRequestMs = nextRequestMs;
      this.transportContext = transportContext;
   }

   @Override
   public final Object apply(Object input) {
      input = (SQLiteDatabase)input;
      ContentValues values = new ContentValues();
      values.put("next_request_ms", this.nextRequestMs);
      String[] selectionArgs = new String[2];
      DeliveryContext context = this.transportContext;
      selectionArgs[0] = context.backendName;
      DeliveryPriority priority = context.priority;
      // Priority is stored as its integer code, so the selection argument is that code written as
      // a string.
      selectionArgs[1] = String.valueOf(PriorityCodes.toValue(priority));
      long updated = (long)((SQLiteDatabase)input).update("transport_contexts", values, "backend_name = ? and priority = ?", selectionArgs);
      // When no row matched, the same ContentValues, which still holds next_request_ms, gains the
      // two key columns, so the inserted row carries all three values.
      if (updated < 1L) {
         values.put("backend_name", context.backendName);
         values.put("priority", PriorityCodes.toValue(priority));
         ((SQLiteDatabase)input).insert("transport_contexts", (String)null, values);
      }

      return null;
   }
}
