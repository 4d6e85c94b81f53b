/*
 * Applies one queued item to the writable database while the queue's transaction is open.
 */
package sdk;

import db.SqlDatabase;

public interface TransactionProcessor {
    void apply(final Object resultSet, final SqlDatabase db);
}
