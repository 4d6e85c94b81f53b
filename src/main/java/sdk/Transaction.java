/*
 * One unit of database work built from a TransactionBuilder. It holds the database definition, the
 * items and processor to apply, and optional success and error callbacks. enqueue hands it to the
 * database's TransactionQueue thread. That thread applies it and posts a callback through
 * mainHandler.
 */
package sdk;

import android.os.Handler;

import java.util.concurrent.LinkedBlockingQueue;

import transactions.TransactionBuilder;

public final class Transaction {

    public final ErrorCallback errorCallback;
    public final com.raizlabs.android.dbflow.config.DatabaseDefinition config;
    public final SuccessCallback successCallback;
    public final TransactionData transactionData;

    /**
     * Main-looper handler that the queue thread creates on first use and shares across all
     * transactions for posting callbacks.
     */
    public static Handler mainHandler;

    // region Constructor

    public Transaction(final TransactionBuilder transactionBuilder) {
        this.config = transactionBuilder.database;
        this.errorCallback = transactionBuilder.errorCallback;
        this.successCallback = transactionBuilder.successCallback;
        this.transactionData = transactionBuilder.transactionData;
    }

    // endregion

    // region Enqueue

    public final void enqueue() {
        TransactionQueue transactionQueue = (TransactionQueue) (TransactionTask) this.config.getTransactionManager().delegate;
        // The check and the add run under the queue's lock, so a transaction still waiting is not
        // added twice. Because equals is not overridden here, "already waiting" means the same
        // object, and a transaction can be enqueued again once it has been taken.
        synchronized ((LinkedBlockingQueue) transactionQueue.payload) {
            if (!((LinkedBlockingQueue) transactionQueue.payload).contains(this)) {
                ((LinkedBlockingQueue) transactionQueue.payload).add(this);
            }
        }
    }

    // endregion
}
