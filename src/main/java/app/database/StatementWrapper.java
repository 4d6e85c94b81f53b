/*
 * Presents either a SQLCipher statement or a framework SQLite statement through one
 * BindableStatement interface. The constructor used sets kind, and each method branches on it:
 * kind 0 casts to the SQLCipher type, and any other value casts to the framework type. Binding,
 * execution and closing pass straight through, except that a null string is bound as NULL.
 */
package app.database;

import statement.BindableStatement;

import android.database.sqlite.SQLiteDatabase;

import net.sqlcipher.database.SQLiteStatement;

public final class StatementWrapper extends BindableStatement {
    public final Object statement;
    /**
     * 0 for SQLCipher and 1 for the framework statement; fixed at construction by whichever
     * constructor ran.
     */
    public final int kind;

    public StatementWrapper(SQLiteStatement statement) {
        this.kind = 0;
        this.statement = statement;
    }

    public StatementWrapper(android.database.sqlite.SQLiteStatement statement, SQLiteDatabase database) {
        this.kind = 1;
        this.statement = statement;
    }

    @Override
    public final long simpleQueryForLong() {
        // Returns the first column of the first result row as a long.
        switch (kind) {
            case 0: {
                return ((SQLiteStatement) statement).simpleQueryForLong();
            }
        }
        return ((android.database.sqlite.SQLiteStatement) statement).simpleQueryForLong();
    }

    @Override
    public final void bindString(int index, String value) {
        // The adapters bind optional text columns here too: null goes in as NULL, which the
        // statements' own bindString refuses.
        if (value == null) {
            bindNull(index);
            return;
        }
        switch (kind) {
            case 0: {
                ((SQLiteStatement) statement).bindString(index, value);
                return;
            }
        }
        ((android.database.sqlite.SQLiteStatement) statement).bindString(index, value);
    }

    /**
     * Indexes are 1-based, as for every bind method here.
     */
    @Override
    public final void bindLong(int index, long value) {
        switch (kind) {
            case 0: {
                ((SQLiteStatement) statement).bindLong(index, value);
                return;
            }
        }
        ((android.database.sqlite.SQLiteStatement) statement).bindLong(index, value);
    }

    /**
     * Releases the wrapped statement; the wrapper must not be used after this.
     */
    @Override
    public final void close() {
        switch (kind) {
            case 0: {
                ((SQLiteStatement) statement).close();
                return;
            }
        }
        ((android.database.sqlite.SQLiteStatement) statement).close();
    }

    @Override
    public final long executeUpdateDelete() {
        switch (kind) {
            case 0: {
                return ((SQLiteStatement) statement).executeUpdateDelete();
            }
        }
        return ((android.database.sqlite.SQLiteStatement) statement).executeUpdateDelete();
    }

    @Override
    public final void bindNull(int index) {
        switch (kind) {
            case 0: {
                ((SQLiteStatement) statement).bindNull(index);
                return;
            }
        }
        ((android.database.sqlite.SQLiteStatement) statement).bindNull(index);
    }

    @Override
    public final long executeInsert() {
        switch (kind) {
            case 0: {
                return ((SQLiteStatement) statement).executeInsert();
            }
        }
        return ((android.database.sqlite.SQLiteStatement) statement).executeInsert();
    }

    @Override
    public final void bindDouble(int i, double d) {
        switch (kind) {
            case 0: {
                ((SQLiteStatement) statement).bindDouble(i, d);
                return;
            }
        }
        ((android.database.sqlite.SQLiteStatement) statement).bindDouble(i, d);
    }
}
