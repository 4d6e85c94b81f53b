/*
 * Binds a menu screen rooted at a LinearLayout with no view fields of its own: mapBindings fills
 * twelve slots from an id table, and the private constructor only checks each slot's view type
 * before tagging the root. Pending state is a single dirtyFlags value set by invalidateAll and
 * cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;
import nl.bribelor.torrerio.R;

public final class MenuScreenBindingImpl extends BaseScreenBinding {

    public static final SparseIntArray viewIdLookup;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sViewsWithIds = new SparseIntArray();
        viewIdLookup = sViewsWithIds;
        // Eleven ids map to slots 1 to 11; for example R.id.clear_filter goes to slot 5 and
        // R.id.action_button to slot 11, both of which must be Buttons.
        sViewsWithIds.put(R.id.edit, 1);
        sViewsWithIds.put(2131362433, 2);
        sViewsWithIds.put(R.id.message_text, 3);
        sViewsWithIds.put(R.id.logout_txt, 4);
        sViewsWithIds.put(R.id.clear_filter, 5);
        sViewsWithIds.put(R.id.do_restore, 6);
        sViewsWithIds.put(R.id.do_sync, 7);
        sViewsWithIds.put(R.id.info_txt, 8);
        sViewsWithIds.put(R.id.log_txt, 9);
        sViewsWithIds.put(R.id.feedback_txt, 10);
        sViewsWithIds.put(R.id.action_button, 11);
    }

    public MenuScreenBindingImpl(View view) {
        this(view, mapBindings(null, view, 12, null, viewIdLookup));
    }

    private MenuScreenBindingImpl(View view, Object[] objArr) {
        // BaseScreenBinding passes zero observed local fields, matching the lack of nested
        // bindings here.
        super(null, view);
        // Mapped views without a field are still type-checked
        Button doMigration = (Button) objArr[5];
        Button doReset = (Button) objArr[11];
        Button doRestore = (Button) objArr[6];
        TextView doSync = (TextView) objArr[7];
        TextView edit = (TextView) objArr[1];
        TextView feedbackTxt = (TextView) objArr[10];
        TextView infoTxt = (TextView) objArr[8];
        TextView invoiceTxt = (TextView) objArr[3];
        Button logTxt = (Button) objArr[9];
        ViewAnimator viewFlipper = (ViewAnimator) objArr[2];
        TextView logoutTxt = (TextView) objArr[4];
        ((LinearLayout) objArr[0]).setTag(null);
        setRootTag(view);
        // Marks the binding pending so the first rebind runs; with no bound data that rebind only
        // clears dirtyFlags.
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
        // No observed fields exist, so a change is never reported and no rebind follows.
        return false;
    }
}
