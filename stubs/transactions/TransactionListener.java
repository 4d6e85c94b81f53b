// Stand-in marker for a listener of the database library's transactions.
package transactions;

public interface TransactionListener {
}
