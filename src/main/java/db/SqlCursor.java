/*
 * Cursor wrapper whose getters look a column up by name and map both a missing column and an SQL
 * NULL to a fallback: null for the OrNull getters, and 0 for the OrZero getters and for getId,
 * which reads the standard _id column. The OrDefault getters forward to these, so they follow the
 * same rules.
 */
package db;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.provider.BaseColumns;

public final class SqlCursor extends CursorWrapper {

    public static final int DEFAULT_INDEX = 0;

    public final Cursor cursor;

    public SqlCursor(Cursor cursor) {
        super(cursor);
        this.cursor = cursor;
    }

    @Override
    public Cursor getWrappedCursor() {
        return cursor;
    }

    public long getId() {
        // getColumnIndex returns -1 for an unknown column, so that check comes first and the read
        // is never made with an invalid index.
        int index = cursor.getColumnIndex(BaseColumns._ID);
        return index != -1 && !cursor.isNull(index)
                ? cursor.getLong(index)
                : 0;
    }

    public String getStringOrNull(String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index != -1 && !cursor.isNull(index)
                ? cursor.getString(index)
                : null;
    }

    public Long getLongOrNull(String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index != -1 && !cursor.isNull(index)
                ? cursor.getLong(index)
                : null;
    }

    public Double getDoubleOrNull(String columnName) {
        // Example: for a row where "weight" is NULL, this returns null while
        // getDoubleOrZero("weight") returns 0.0, so only the OrNull form lets a caller tell an
        // absent value from a stored zero.
        int index = cursor.getColumnIndex(columnName);
        return index != -1 && !cursor.isNull(index)
                ? cursor.getDouble(index)
                : null;
    }

    public double getDoubleOrZero(String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index != -1 && !cursor.isNull(index)
                ? cursor.getDouble(index)
                : 0;
    }

    public int getIntOrZero(String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index != -1 && !cursor.isNull(index)
                ? cursor.getInt(index)
                : 0;
    }

    public Integer getIntOrNull(String name) {
        int index = cursor.getColumnIndex(name);
        return index != -1 && !cursor.isNull(index)
                ? cursor.getInt(index)
                : null;
    }

    /**
     * The OrDefault getters give null, 0 or 0 for a missing column or NULL.
     */
    public String getStringOrDefault(String columnName) {
        return getStringOrNull(columnName);
    }

    public long getLongOrDefault(String columnName) {
        // The value is unboxed only after the null check, so a missing or NULL column gives 0
        // instead of a NullPointerException.
        Long value = getLongOrNull(columnName);
        return value != null ? value : 0;
    }

    public int getIntOrDefault(String columnName) {
        return getIntOrZero(columnName);
    }
}
