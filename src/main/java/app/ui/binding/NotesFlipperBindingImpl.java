/*
 * Builds a NotesFlipperBinding from an inflated layout with no includes: seven ids map to slots 1
 * to 7, mapBindings fills an eight-slot array, and the private constructor casts five slots into
 * fields and type-checks two more.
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

public final class NotesFlipperBindingImpl extends NotesFlipperBinding {
    public static final SparseIntArray viewIdLookup;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sViewsWithIds = new SparseIntArray();
        viewIdLookup = sViewsWithIds;
        sViewsWithIds.put(R.id.edit, 1);
        sViewsWithIds.put(2131362433, 2);
        // R.id.note_edit (slot 3) becomes notesInput, R.id.cancel_button (slot 4) cancelButton,
        // and R.id.action_button (slot 7) saveButton.
        sViewsWithIds.put(R.id.note_edit, 3);
        sViewsWithIds.put(R.id.cancel_button, 4);
        sViewsWithIds.put(R.id.message_text, 5);
        sViewsWithIds.put(2131362080, 6);
        sViewsWithIds.put(R.id.action_button, 7);
    }

    public NotesFlipperBindingImpl(View view) {
        this(view, mapBindings(null, view, 8, null, viewIdLookup));
    }

    private NotesFlipperBindingImpl(View view, Object[] objArr) {
        // The title comes from slot 6 and the animator from slot 2.
        super(null, view, (Button) objArr[7], (Button) objArr[4], (EditText) objArr[3], (TextView) objArr[6], (ViewAnimator) objArr[2]);
        // Mapped views without a field are still type-checked
        TextView headerText = (TextView) objArr[1];
        TextView messageText = (TextView) objArr[5];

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
            // executeBindings later resets this to 0; until then hasPendingBindings returns true.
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
