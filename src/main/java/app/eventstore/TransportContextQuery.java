/*
 * Dispatches on kind. Kind 0 lists every distinct transport context referenced by at least one
 * event; any other value reports whether a given cursor has rows.
 */
package app.eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.ArrayList;

import codec.PriorityCodes;
import support.IncludedLayouts;
import transport.DeliveryContext;

public final class TransportContextQuery implements SqlFunction {
   public final int kind;

   public TransportContextQuery(int kind) {
      this.kind = kind;
   }

   @Override
   public Object apply(Object input) {
      switch(this.kind) {
      case 0:
         // The join with events limits the result to contexts that still have stored events, and
         // DISTINCT collapses the duplicate rows that a context with many events would produce.
         Cursor cursor = ((SQLiteDatabase)input).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);

         ArrayList result;
         try {
            ArrayList list = new ArrayList();

            while(cursor.moveToNext()) {
               IncludedLayouts builder = DeliveryContext.builder();
               builder.setBackendName(cursor.getString(1));
               builder.priority = PriorityCodes.fromValue(cursor.getInt(2));
               // The input parameter is reused to hold the extras column. A null column leaves
               // extras null; otherwise the value is Base64-decoded with the default flags.
               input = cursor.getString(3);
               byte[] extras;
               if (input == null) {
                  extras = null;
               } else {
                  extras = Base64.decode((String)input, 0);
               }

               builder.extras = extras;
               list.add(builder.build());
            }

            result = list;
         } finally {
            cursor.close();
         }

         return result;
      default:
         return ((Cursor)input).getCount() > 0;
      }
   }
}
