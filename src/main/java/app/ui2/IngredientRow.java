/*
 * Fills one shopping-list row in an item summary layout. The constructor loads a .jpg picture
 * named by the item's reference name through Glide. It then sets the title, price subtitle, a dash
 * as status and a label from the activity's translation, database and user services. All work
 * happens once at construction, and the row keeps the binding, root view and item.
 */
package app.ui2;

import android.view.View;

import app.ui.binding.ItemSummaryBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import notes.NoteMarkers;

import nl.bribelor.torrerio.model.entity.ingredient.SelectableMarketItem;
import nl.bribelor.torrerio.recipe.ShoppingListActivity;

public final class IngredientRow {

    public final ItemSummaryBinding binding;
    public final View view;
    public final SelectableMarketItem item;

    // region Constructor

    public IngredientRow(final ShoppingListActivity shoppingListActivity, final ItemSummaryBinding binding, final SelectableMarketItem item) {
        this.binding = binding;
        this.view = binding.getRoot();
        this.item = item;

        final String marker = NoteMarkers.defaultMarker;
        final StringBuilder sb = new StringBuilder();
        // The image address is a fixed prefix, the reference name and ".jpg", appended as is.
        sb.append("https://images.example/ingredient/");
        sb.append(item.getReferenceName());
        sb.append(".jpg");

        Glide.with(this.view.getContext()).load(sb.toString()).apply(new RequestOptions()).into(binding.icon);

        binding.title.setText(shoppingListActivity.translationService.getIngredientName(this.view.getContext(), item));
        binding.subtitle.setText(ShoppingListActivity.formatAmount(item.getPrice(shoppingListActivity.databaseService, shoppingListActivity.userService)));
        // The status starts as a dash; nothing in this class replaces it.
        binding.status.setText("-");
        binding.label.setText(shoppingListActivity.translationService.getIngredientSubtitle(this.view.getContext(), item));
    }

    // endregion
}
