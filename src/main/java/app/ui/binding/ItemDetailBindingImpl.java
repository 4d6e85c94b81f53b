/*
 * Maps a supplier row with a ConstraintLayout root into a thirteen-slot array, where twelve ids
 * fill slots 1 to 12, and hands ten of those slots to the parent as typed views. Beyond that it
 * only tracks mDirtyFlags: invalidateAll sets it to 1 and schedules a rebind, hasPendingBindings
 * checks it, and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.chip.ChipGroup;
import nl.bribelor.torrerio.R;

@SuppressWarnings("unchecked")
public final class ItemDetailBindingImpl extends ItemDetailBinding {

@Nullable
    public static final SparseIntArray sViewsWithIds;
static  {
        // Each id maps to one of slots 1 to 12; slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.address_input, 1);
        sViewsWithIds.put(R.id.quantity_text, 2);
        sViewsWithIds.put(2131362445, 3);
        sViewsWithIds.put(R.id.detail_group, 4);
        sViewsWithIds.put(R.id.third_text_view, 5);
        sViewsWithIds.put(R.id.first_divider_view, 6);
        sViewsWithIds.put(R.id.image_view, 7);
        sViewsWithIds.put(R.id.title_text, 8);
        sViewsWithIds.put(R.id.total_text, 9);
        sViewsWithIds.put(R.id.date_text, 10);
        sViewsWithIds.put(R.id.chip_group, 11);
        sViewsWithIds.put(2131362499, 12);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemDetailBindingImpl(@Nullable View _root) {
        this(null, _root, mapBindings(null, _root, 13, null, sViewsWithIds));
    }
    private ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order. Slot 8 goes to titleText, 5 to
        // amountText, 4 to the Group, 2 to quantityText, 7 to the image and 11 to the chip group;
        // then slots 1, 9, 3 and 10 go to priceText, totalText, subtitleText and dateText. A slot
        // of the wrong type throws ClassCastException.
        super(bindingComponent, root, (TextView) bindings[8], (TextView) bindings[5], (Group) bindings[4], (TextView) bindings[2], (ImageView) bindings[7], (ChipGroup) bindings[11], (TextView) bindings[1], (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[10]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flags end at 1 after construction, since this runs after the all-ones initializer.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 1.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and ignores the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks this binding dirty.
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
