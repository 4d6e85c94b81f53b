/*
 * Reads a single long from column 0 of the cursor's first row and wraps it, together with the
 * stored context id, in a QueryResult.
 */
package app.eventstore;

import android.database.Cursor;

import stats.QueryResult;

public final class PersistedEventReader implements SqlFunction {
    public final long contextId;

    public PersistedEventReader(long contextId){
        this.contextId = contextId;
    }

    @Override
    public final Object apply(Object input){
        Cursor cursor = (Cursor)input;
        cursor.moveToNext();
        long value = cursor.getLong(0);
        return new QueryResult(value, contextId);
    }
}
