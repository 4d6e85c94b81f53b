/*
 * RecyclerView adapter for a fixed set of nutrition rows, each showing a unit, a nutrient name and
 * a value with one decimal. Three parallel arrays hold name string ids, unit string ids and values
 * by index. A name entry equal to Integer.MIN_VALUE marks a hidden row. getItemCount skips such
 * rows, and onBindViewHolder steps over them when mapping a list position to an array index.
 * Values start at zero.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import java.util.Locale;

import app.ui.binding.TripleTextBaseBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.bribelor.torrerio.R;

public final class NutritionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Index i of each array describes the same row. Energy has its own unit and every other row
     * uses the gram unit.
     */
    public final int[] nameResources;
    public final int[] unitResources;
    public final float[] values;

    public NutritionAdapter() {
        final int[] nutritionNameResources = {
                R.string.nutrition_energy,
                R.string.nutrition_crude_protein,
                R.string.nutrition_crude_fat,
                R.string.nutrition_crude_ash,
                R.string.nutrition_icps,
                R.string.nutrition_digestible_protein,
                R.string.nutrition_digestible_ndf,
                R.string.nutrition_starch,
                R.string.nutrition_sugar
        };
        final int[] nutritionUnitStringResources = {
                R.string.nutrition_unit,
                R.string.nutrition_gram_unit,
                R.string.nutrition_gram_unit,
                R.string.nutrition_gram_unit,
                R.string.nutrition_gram_unit,
                R.string.nutrition_gram_unit,
                R.string.nutrition_gram_unit,
                R.string.nutrition_gram_unit,
                R.string.nutrition_gram_unit
        };
        final float[] newNutritionValues = {
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0
        };
        this.nameResources = nutritionNameResources;
        this.unitResources = nutritionUnitStringResources;
        this.values = newNutritionValues;
    }

    @Override
    public final int getItemCount() {
        int i = 0, j = 0;
        while (j < this.nameResources.length) {
            // Counts only name entries that are not Integer.MIN_VALUE. With the nine resource ids
            // set in the constructor, the count is 9.
            if (nameResources[j] != Integer.MIN_VALUE) {
                i++;
            }
            j++;
        }
        return i;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
        final NutritionViewHolder nutritionViewHolder = (NutritionViewHolder) holder;
        // j counts the visible rows passed and n2 is the array index; the loop stops at the first
        // visible entry once j reaches the position. If index 1 were hidden, position 1 would bind
        // index 2. The position must be below getItemCount.
        int j = 0;
        int n2 = 0;
        while (true) {
            while (true) {
                int n3 = this.nameResources[n2];

                if (n3 != Integer.MIN_VALUE && j >= n) {
                    final float n4 = this.values[n2];
                    final int n5 = this.unitResources[n2];
                    final TripleTextBaseBinding binding = nutritionViewHolder.binding;

                    // The int overload of setText takes a string resource id, which both the name
                    // and unit entries are.
                    binding.secondTextView.setText(n3);
                    // Locale.US fixes the decimal separator as a dot, so 12.34f shows as 12.3 in
                    // any device locale.
                    binding.thirdTextView.setText(String.format(Locale.US, "%.1f", new Object[]{n4}));
                    binding.firstTextView.setText(n5);
                    return;
                }
                if (n3 != Integer.MIN_VALUE) {
                    ++j;
                }
                ++n2;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int n) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_description_3, viewGroup, false);

        final int i = TripleTextBaseBinding.localeId;
        final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

        // DataBindingUtil.bind creates the binding for the row view that was just inflated.
        return new NutritionViewHolder((TripleTextBaseBinding) androidx.databinding.DataBindingUtil.bind(inflate));
    }
}
