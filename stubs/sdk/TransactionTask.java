// Stand-in for the database library's transaction-queue type that a database's transaction manager holds.
package sdk;

public interface TransactionTask {
}
