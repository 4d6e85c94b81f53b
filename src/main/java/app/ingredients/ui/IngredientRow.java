/*
 * View holder for one item of the ingredient list. bind fills its views from the item and from the
 * adapter's last ratios, and updateCheckedState applies the checked flag to every dependent view.
 * The listeners set in the constructor report taps, focus changes and typed prices back to the
 * row. The row shares the adapter's services and reports edits through listener, after recording
 * the edited id in the adapter's pendingId.
 */
package app.ingredients.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import app.ui.binding.EntryBaseBinding;

import nl.bribelor.torrerio.model.entity.ingredient.SelectableMarketItem;
import nl.bribelor.torrerio.model.service.DatabaseService;
import nl.bribelor.torrerio.model.service.PreferenceService;
import nl.bribelor.torrerio.model.service.TranslationService;
import nl.bribelor.torrerio.model.service.UserService;

/**
 * One ingredient, concentrate or sachet row: name, subtitle, checked state, the price per kg
 * (two decimals) and the item's share of the last calculated mix. A tap toggles the item, the
 * badge opens its info dialog.
 */
public final class IngredientRow extends RecyclerView.ViewHolder {

    public final EntryBaseBinding binding;
    public final SelectionListener listener;
    public final IngredientSelectionState callback;
    public final TranslationService translationService;
    public final PreferenceService preferenceService;
    public final DatabaseService databaseService;
    public final UserService userService;
    /**
     * Null until the first bind; updateCheckedState and handleFocusLost need a row that has been
     * bound.
     */
    public SelectableMarketItem item;
    public PriceTextWatcher priceWatcher;

    public IngredientRow(EntryBaseBinding binding, SelectionListener listener, IngredientSelectionState adapter) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
        this.callback = adapter;
        this.translationService = adapter.translationService;
        this.preferenceService = adapter.preferenceService;
        this.databaseService = adapter.databaseService;
        this.userService = adapter.userService;
        // The row and its checkbox icon both get a kind 1 listener, and only the badge gets kind
        // 0.
        itemView.setOnClickListener(new ClickListener(this, 1));
        binding.icon.setOnClickListener(new ClickListener(this, 1));
        binding.badgeIcon.setOnClickListener(new ClickListener(this, 0));
        binding.input.setOnFocusChangeListener(new FocusChangeListener(this));
    }

    public final void bind(SelectableMarketItem item) {
        this.item = item;
        binding.titleText.setText(translationService.getIngredientName(itemView.getContext(), item));
        binding.subtitleText.setText(translationService.getIngredientSubtitle(itemView.getContext(), item));
        binding.unitText.setText(userService.getUserCurrency());

        // The watcher of the previous item is detached before the new price is written.
        binding.input.removeTextChangedListener(priceWatcher);
        // Written while no watcher is attached, so this setText is not taken for a user edit.
        // Locale.US keeps a dot as the decimal separator: 12.5 becomes "12.50" whatever the device
        // language.
        binding.input.setText(String.format(Locale.US, "%.2f", item.getPrice(databaseService, userService)));
        // A new watcher on every bind ties typed text to this item, not to the item a recycled row
        // showed before.
        priceWatcher = new PriceTextWatcher(this, item);
        binding.input.addTextChangedListener(priceWatcher);

        Double ratio = callback.getRatio(item);
        // Ratios are fractions, so 0.254 shows as "25.4 %". A null ratio, or anything up to 1e-6,
        // leaves the text empty, so unused items show no "0.0 %".
        binding.valueText.setText(ratio != null && ratio > 1e-6 ? String.format(Locale.US, "%.1f %%", ratio * 100) : "");
        updateCheckedState();
    }

    public final void updateCheckedState() {
        // All checked-dependent views change together: an unchecked item's price cannot be edited
        // and its ratio is hidden. INVISIBLE, unlike GONE, keeps the ratio's space, so the row
        // layout does not shift.
        boolean checked = item.isChecked(preferenceService);
        binding.icon.setImageResource(checked ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        binding.input.setEnabled(checked);
        itemView.setActivated(checked);
        binding.valueText.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }

    /** The typed price is already on the item: save it and recalculate. */
    public final void handleFocusLost() {
        // Recorded on the adapter before onItemEdited runs, the same order onDialogDismissed uses,
        // so both edit paths mark the item alike.
        callback.pendingId = item.getId();
        listener.onItemEdited(item);
    }
}
