/*
 * Turns each edit of a total field into a number for the listener, and the fixed weight flag tells
 * the listener which field changed. Only afterTextChanged does any work; TextWatcher requires the
 * other two callbacks, and here they do nothing.
 */
package summary;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches one input of the shopping list's total row, the total weight or the total price, and
 * reports each number the user types there. Text that is no number is not reported.
 */
public final class AmountTextWatcher implements TextWatcher {

    /** Told of a typed total: the weight when weight is true, otherwise the price. */
    public interface Listener {
        void onAmountChanged(boolean weight, double amount);
    }

    public final boolean weight;
    public final Listener listener;

    public AmountTextWatcher(boolean weight, Listener listener) {
        this.weight = weight;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        double amount;
        // Commas are dropped first, so "1,250.5" gives 1250.5. Empty or partial text such as "" or
        // "-" fails to parse and reports nothing.
        try {
            // The inputs are written in Locale.US without grouping, so '.' is the decimal point.
            amount = Double.parseDouble(editable.toString().replace(",", ""));
        } catch (NumberFormatException e) {
            return;
        }
        listener.onAmountChanged(weight, amount);
    }
}
