/*
 * Builds an ItemDetailBinding2 from a layout rooted at a ConstraintLayout: six ids map to slots 1
 * to 6, mapBindings fills a seven-slot array, and the private constructor casts five slots into
 * fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import nl.bribelor.torrerio.R;

public final class ItemDetailBindingImpl2 extends ItemDetailBinding2 {
    public static final SparseIntArray viewIdLookup;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sViewsWithIds = new SparseIntArray();
        viewIdLookup = sViewsWithIds;
        // R.id.detail_text maps to slot 1, which becomes detailText; slot 3 holds a plain View
        // kept in no field.
        sViewsWithIds.put(R.id.detail_text, 1);
        sViewsWithIds.put(2131362143, 2);
        sViewsWithIds.put(2131362505, 3);
        sViewsWithIds.put(2131361893, 4);
        sViewsWithIds.put(2131362012, 5);
        sViewsWithIds.put(2131361959, 6);
    }

    public ItemDetailBindingImpl2(View view) {
        this(view, mapBindings(null, view, 7, null, viewIdLookup));
    }

    private ItemDetailBindingImpl2(View view, Object[] objArr) {
        // Title comes from slot 4, the action button from slot 6, the subtitle from slot 5 and the
        // icon from slot 2.
        super(null, view, (TextView) objArr[4], (Button) objArr[6], (TextView) objArr[5], (ImageView) objArr[2], (TextView) objArr[1]);
        // Mapped views without a field are still type-checked
        View separator = (View) objArr[3];

        ((ConstraintLayout) objArr[0]).setTag(null);
        setRootTag(view);
        // Sets dirtyFlags to 1, so the binding reports pending work until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
