/*
 * Runnable posted to the main thread that calls a transaction's success callback, or its error
 * callback when built with the Throwable constructor. That constructor does not keep the
 * Throwable.
 */
package sdk;

public final class TransactionCallbackRunnable implements Runnable {

    public final int type;
    public final Transaction transaction;

    public TransactionCallbackRunnable(final Transaction transaction) {
        this.type = 0;
        this.transaction = transaction;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.transaction.successCallback.onSuccess();
                return;
            default:
                this.transaction.errorCallback.onError();
                return;
        }
    }

    public TransactionCallbackRunnable(final Transaction transaction, final Throwable th) {
        this.type = 1;
        this.transaction = transaction;
    }
}
