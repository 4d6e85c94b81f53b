/*
 * Attaches both watchers in the constructor, so changes are reported as soon as a TotalRow exists.
 * Both watchers share one listener, and the flag tells it whether valueInput or nameInput changed.
 * removeTextChangedListener needs these same watcher instances, which is why they are kept in
 * fields.
 */
package tracking;

import app.ui.binding.ItemFormBinding;

import nl.bribelor.torrerio.model.service.UserService;

import summary.AmountTextWatcher;

/**
 * The total row of the shopping list: the editable total weight (valueInput) and total price
 * (nameInput) with their watchers, which the list detaches while it writes the totals itself.
 */
public final class TotalRow {
    public final ItemFormBinding binding;
    public final AmountTextWatcher weightWatcher;
    public final AmountTextWatcher priceWatcher;
    public final UserService userService;

    public TotalRow(ItemFormBinding binding, AmountTextWatcher.Listener listener, UserService userService) {
        this.binding = binding;
        this.userService = userService;
        this.weightWatcher = new AmountTextWatcher(true, listener);
        this.priceWatcher = new AmountTextWatcher(false, listener);
        binding.valueInput.addTextChangedListener(weightWatcher);
        binding.nameInput.addTextChangedListener(priceWatcher);
    }
}
