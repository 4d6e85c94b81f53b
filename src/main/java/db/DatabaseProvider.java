/*
 * Contract for getting a SqlDatabase and releasing it when done.
 */
package db;

public interface DatabaseProvider {
    SqlDatabase getDatabase();
    void release();
}
