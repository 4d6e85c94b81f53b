/*
 * Binds a list screen whose root is a RelativeLayout. mapBindings fills thirteen slots from an id
 * table, the root is stored through ContainerBinding's view-group constructor, and the twelve
 * remaining views are only type-checked, so no field exposes them. dirtyFlags tracks only whether
 * a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import nl.bribelor.torrerio.R;

public final class ListScreenBindingImpl extends ContainerBinding {

    public static final SparseIntArray viewIdLookup;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sViewsWithIds = new SparseIntArray();
        viewIdLookup = sViewsWithIds;
        // Twelve ids map to slots 1 to 12; for example R.id.rc_list goes to slot 5, which must be
        // a RecyclerView.
        sViewsWithIds.put(R.id.tab_text, 1);
        sViewsWithIds.put(2131362369, 2);
        sViewsWithIds.put(R.id.filter_condition, 3);
        sViewsWithIds.put(R.id.filter_status, 4);
        sViewsWithIds.put(R.id.rc_list, 5);
        sViewsWithIds.put(R.id.search_bar, 6);
        sViewsWithIds.put(R.id.filter_tabs, 7);
        sViewsWithIds.put(R.id.bottom_text, 8);
        sViewsWithIds.put(R.id.filter_group, 9);
        sViewsWithIds.put(2131362537, 10);
        sViewsWithIds.put(R.id.clear_filter, 11);
        sViewsWithIds.put(R.id.filter_switch, 12);
    }

    public ListScreenBindingImpl(View view) {
        this(view, mapBindings(null, view, 13, null, viewIdLookup));
    }

    private ListScreenBindingImpl(View view, Object[] objArr) {
        // The ViewGroup constructor is chosen, so no local field is observed and boundView holds
        // the root from slot 0.
        super(null, view, (RelativeLayout) objArr[0]);
        // Mapped views without a field are still type-checked
        Button clearFilter = (Button) objArr[11];
        RecyclerView rcList = (RecyclerView) objArr[5];
        TextView filterCondition = (TextView) objArr[3];
        Button filterGroup = (Button) objArr[9];
        TextView filterStatus = (TextView) objArr[4];
        TextView filterSwitch = (TextView) objArr[12];
        LinearLayout filterTabs = (LinearLayout) objArr[7];
        LinearLayout searchBar = (LinearLayout) objArr[6];
        TextView bottomText = (TextView) objArr[8];
        TextView tabText = (TextView) objArr[1];
        ScrollView scrollView = (ScrollView) objArr[2];
        EditText edit = (EditText) objArr[10];

        ((RelativeLayout) this.boundView).setTag(null);
        setRootTag(view);
        // Sets dirtyFlags to 1 and requests a rebind; executeBindings then only resets the flags,
        // as no views are bound to data.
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
        // Accepts any variable id and ignores the value, since this binding stores no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
