/*
 * Builds an EditTextsFlipperBinding from an inflated layout with no includes. An id table assigns
 * nine slots, mapBindings fills a ten-slot array with slot 0 as the root, and the private
 * constructor casts slots into the inherited fields. dirtyFlags only tracks whether a rebind is
 * pending, since no variables or observed fields exist.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;
import nl.bribelor.torrerio.R;

public final class EditTextsFlipperBindingImpl extends EditTextsFlipperBinding {
    public static final SparseIntArray viewIdLookup;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sViewsWithIds = new SparseIntArray();
        viewIdLookup = sViewsWithIds;
        // For example R.id.password_input maps to slot 5, which becomes passwordInput, and
        // R.id.action_button maps to slot 9, which becomes saveButton.
        sViewsWithIds.put(R.id.edit, 1);
        sViewsWithIds.put(2131362433, 2);
        sViewsWithIds.put(2131362278, 3);
        sViewsWithIds.put(2131362263, 4);
        sViewsWithIds.put(R.id.password_input, 5);
        sViewsWithIds.put(2131361939, 6);
        sViewsWithIds.put(R.id.message_text, 7);
        sViewsWithIds.put(2131362080, 8);
        sViewsWithIds.put(R.id.action_button, 9);
    }

    public EditTextsFlipperBindingImpl(View view) {
        // No include table is passed, since this layout nests no other binding.
        this(view, mapBindings(null, view, 10, null, viewIdLookup));
    }

    private EditTextsFlipperBindingImpl(View view, Object[] objArr) {
        super(null, view, (Button) objArr[9], (Button) objArr[6], (TextView) objArr[8], (EditText) objArr[4], (EditText) objArr[5], (EditText) objArr[3], (ViewAnimator) objArr[2]);
        // Mapped views without a field are still type-checked
        TextView headerText = (TextView) objArr[1];
        TextView messageText = (TextView) objArr[7];

        ((LinearLayout) objArr[0]).setTag(null);
        setRootTag(view);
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
            // A nonzero value; executeBindings has no views to update and only resets it to 0.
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
