/*
 * Database operations the app uses: compiled statements, raw SQL, transactions, schema version and
 * cursor queries.
 */
package db;

public interface SqlDatabase {

    SqlStatement compileStatement2(String sql);

    void execSql(String sql);

    void beginTransaction2();

    void setTransactionSuccessful2();
    void endTransaction2();

    int getVersion2();

    SqlCursor rawQuery2(String sql, String[] selectionArgs);
}
