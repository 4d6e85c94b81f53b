// Stand-in for the database library's transaction builder: what a Transaction is built from.
package transactions;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import sdk.ErrorCallback;
import sdk.SuccessCallback;
import sdk.Transaction;
import sdk.TransactionData;

public final class TransactionBuilder {
    public final DatabaseDefinition database;
    public final TransactionData transactionData;
    public ErrorCallback errorCallback;
    public SuccessCallback successCallback;

    public TransactionBuilder(TransactionData transactionData, DatabaseDefinition database) {
        this.transactionData = transactionData;
        this.database = database;
    }

    public TransactionBuilder error(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    public TransactionBuilder success(SuccessCallback successCallback) {
        this.successCallback = successCallback;
        return this;
    }

    public Transaction build() {
        return new Transaction(this);
    }
}
