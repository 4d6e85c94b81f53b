/*
 * Compiled SQL statement: bind values by parameter index, then run it as an insert, an update or
 * delete, or a single-long query.
 */
package db;

public interface SqlStatement {

    void close();

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(int index, String value);

    long simpleQueryForLong();

    long executeInsert();

    long executeUpdateDelete();
    void bindDouble(int index, double value);
}
