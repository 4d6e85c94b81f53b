/*
 * Handles clicks on an ingredient row: action 0 opens a detail dialog for the row's item, and any
 * other action toggles the item's checked state. The item, the services and the listener all come
 * from the IngredientRow. Each dialog gets its title and description from the TranslationService,
 * and Glide loads its icon from a URL built from the item's reference name.
 */
package app.ingredients.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import nl.bribelor.torrerio.model.entity.ingredient.SelectableMarketItem;
import nl.bribelor.torrerio.model.service.TranslationService;

import app.ui.binding.ItemDetailBinding2;
import app.ui.binding.ItemInputBinding;

import com.bumptech.glide.request.RequestOptions;

import markers.NoteMarkers;

public final class ClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; 0 shows details and every other value toggles the check.
     */
    public final int action;
    public final IngredientRow row;

    public ClickListener(IngredientRow viewHolder, int i) {
        this.action = i;
        this.row = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        int action= this.action;
        IngredientRow row = this.row;
        switch (action) {
            case 0 : {
                String prefix = NoteMarkers.prefix;
                // Built once and shared by both dialog branches; for example, reference name
                // premix_a gives .../ingredient/premix_a.jpg.
                String format = "https://images.example/ingredient/" + row.item.getReferenceName() + ".jpg";

                SelectableMarketItem item = row.item;
                // Items whose reference name starts with premix_ get the dialog with a ratio input
                // field; all other items get the selection dialog.
                boolean premix = item.getReferenceName().startsWith("premix_");
                TranslationService service = row.translationService;
                View itemView = row.itemView;

                if (premix) {
                    MarketItemDialog dialog = new MarketItemDialog(itemView.getContext());
                    ViewDataBinding binding = dialog.binding;
                    dialog.selectedItem = item;
                    // Shows mixRatio divided by ten, and the regex strips the trailing zeros and
                    // the point: 25 gives 2.500000 and then 2.5, while 30 gives 3.000000 and then
                    // 3.
                    String ratioText = String.format(Locale.US, "%f", Double.valueOf(item.getMixRatio() / 10.0)).replaceAll("\\.?0*$", "");
                    if (ratioText.length() > 0) {
                        // Removes a final US decimal separator if one is still left after the
                        // regex.
                        DecimalFormatSymbols dfs = ((DecimalFormat) NumberFormat.getInstance(Locale.US)).getDecimalFormatSymbols();
                        if (ratioText.charAt(ratioText.length() - 1) == dfs.getDecimalSeparator()) {
                            ratioText = ratioText.substring(0, ratioText.length() - 1);
                        }
                    }
                    ((ItemInputBinding) binding).inputField.setText(ratioText);
                    String name = service.getIngredientName(itemView.getContext(), row.item);
                    ((ItemInputBinding) binding).titleText.setText(name);
                    String description = service.getIngredientDescription(itemView.getContext(), row.item);
                    ((ItemInputBinding) binding).detailText.setText(description);
                    Glide.with(dialog.getContext()).load(format).apply(new RequestOptions()).into(((ItemInputBinding) binding).iconView);
                    // The dismiss listener is attached only after show, and it receives this row.
                    dialog.show();

                    dialog.setOnDismissListener(new DialogDismissListener(1,row));
                    return;
                }

                ItemSelectionDialog dialog= new ItemSelectionDialog(itemView.getContext());
                ViewDataBinding binding = dialog.binding;
                // The subtitle is shown only for ids 177 through 185 inclusive: id 180 shows it,
                // and id 186 hides it.
                boolean outsideRange = item.getId() < 177 || item.getId() > 185;
                ((ItemDetailBinding2) binding).subtitleText.setVisibility(outsideRange ? View.GONE : View.VISIBLE);
                String name2 = service.getIngredientName(itemView.getContext(), row.item);
                ((ItemDetailBinding2) binding).titleText.setText(name2);
                String description2 = service.getIngredientDescription(itemView.getContext(), row.item);
                ((ItemDetailBinding2) binding).detailText.setText(description2);
                Glide.with(dialog.getContext()).load(format).apply(new RequestOptions()).into(((ItemDetailBinding2) binding).iconView);
                dialog.show();
                return;
            }
            default : {
                // Reads the stored state through preferenceService and writes its inverse. The row
                // redraws before the listener is called, so the listener sees the new state.
                boolean along = row.item.isChecked(row.preferenceService);
                row.item.setChecked(row.preferenceService, !along);
                row.updateCheckedState();

                row.listener.onItemChecked(row.item);
                break;
            }
        }
    }
}
