// Stand-in for the event transport's SQLite event store: events per transport context, their metadata and the dropped-event counts.
package eventstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.eventstore.EventStoreConfig;
import app.eventstore.PersistedEvent;
import codec.PriorityCodes;
import health.DropReason;
import transport.DeliveryContext;
import transport.LoggedEvent;

public class EventDatabase extends SQLiteOpenHelper {
    public final EventStoreConfig config;

    public EventDatabase(Context context, String name, EventStoreConfig config) {
        super(context, name, null, 1);
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL DEFAULT 0, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, payload BLOB)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count BIGINT NOT NULL, PRIMARY KEY(log_source, reason))");
    }

    /**
     * Empty here; the transport library's event store migrates its schema step by step when the
     * version rises.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** Up to limit events of the context, oldest first, without their metadata. */
    public List<PersistedEvent> readEvents(SQLiteDatabase db, DeliveryContext context, int limit) {
        List<PersistedEvent> events = new ArrayList<>();
        String extras = context.extras == null ? null : Base64.encodeToString(context.extras, Base64.NO_WRAP);
        String where = "backend_name = ? and priority = ? and " + (extras == null ? "extras is null" : "extras = ?");
        String[] args = extras == null
                ? new String[] {context.backendName, String.valueOf(PriorityCodes.toValue(context.priority))}
                : new String[] {context.backendName, String.valueOf(PriorityCodes.toValue(context.priority)), extras};
        Cursor contexts = db.query("transport_contexts", new String[] {"_id"}, where, args, null, null, null);
        Long contextId;
        try {
            contextId = contexts.moveToNext() ? contexts.getLong(0) : null;
        } finally {
            contexts.close();
        }
        if (contextId == null) {
            return events;
        }
        Cursor cursor = db.query("events", new String[] {"_id"}, "context_id = ?", new String[] {contextId.toString()}, null, null, "_id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                // Each event gets an empty map with no payload or timestamp, whereas the transport
                // library's store also reads those columns and the event's metadata rows.
                events.add(new PersistedEvent(cursor.getLong(0), context, new LoggedEvent(Collections.emptyMap())));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** The ids of the given events as an SQL list, e.g. "(3,7,9)". */
    public static String toIdList(Iterable events) {
        StringBuilder builder = new StringBuilder("(");
        Iterator iterator = events.iterator();
        while (iterator.hasNext()) {
            builder.append(((PersistedEvent) iterator.next()).id);
            if (iterator.hasNext()) {
                builder.append(',');
            }
        }
        return builder.append(')').toString();
    }

    /** Adds count to the events dropped from logSource for reason. */
    public void recordDrop(long count, DropReason reason, String logSource) {
        SQLiteDatabase db = getDatabase();
        String[] key = {logSource, String.valueOf(reason.ordinal())};
        db.beginTransaction();
        try {
            Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", key);
            boolean exists;
            try {
                exists = cursor.getCount() > 0;
            } finally {
                cursor.close();
            }
            if (exists) {
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?", new Object[] {count, logSource, reason.ordinal()});
            } else {
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", reason.ordinal());
                values.put("events_dropped_count", count);
                db.insert("log_event_dropped", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
