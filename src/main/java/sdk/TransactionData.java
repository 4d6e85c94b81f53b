/*
 * Pairs a list of items with the processor that applies each one to the database. The copy
 * constructor shares the same list object, so items added through either instance appear in both.
 */
package sdk;

import java.util.ArrayList;

public final class TransactionData {

    public final ArrayList items;
    public final TransactionProcessor processor;

    // region Constructor

    public TransactionData(final TransactionProcessor processor) {
        this.items = new ArrayList();
        this.processor = processor;
    }

    public TransactionData(final TransactionData other) {
        this.items = other.items;
        this.processor = other.processor;
    }

    // endregion
}
