/*
 * Builds the main list screen binding from a nine-slot mapped array, in which two includes nest
 * inside slots 1 and 2 and four more views are found by id. It keeps two child bindings, the
 * header and the footer, and every lifecycle step fans out to both. invalidateAll dirties them,
 * hasPendingBindings asks them, setLifecycleOwner passes the owner on, and executeBindings runs
 * them after clearing its own mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import nl.bribelor.torrerio.R;

@SuppressWarnings("unchecked")
public final class ContentMainBindingImpl extends ContentMainBinding {

@Nullable
    public static final IncludedLayouts sIncludes;
@Nullable
    public static final SparseIntArray sViewsWithIds;
static  {
        // Each include names its parent slot: the header layout lives in slot 1 and fills slot 3,
        // and the overview layout lives in slot 2 and fills slot 4.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"view_header_activity"},
            new int[] {3},
            new int[] {R.layout.view_header_activity});
        sIncludes.setIncludes(2, 
            new String[] {"view_shopping_list_overview"},
            new int[] {4},
            new int[] {R.layout.view_shopping_list_overview});
        // The ids mapped here fill slots 5 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362112, 5);
        sViewsWithIds.put(2131362393, 6);
        sViewsWithIds.put(2131362274, 7);
        sViewsWithIds.put(2131362270, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ContentMainBindingImpl(@Nullable View _root) {
        this(null, _root, mapBindings(null, _root, 9, sIncludes, sViewsWithIds));
    }
    private ContentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes listContainer and slot 2 becomes emptyContainer, the parents of the two
        // includes. Slots 3 and 4 hold the include bindings, and slot 7 must hold a RecyclerView
        // or the cast throws.
        super(bindingComponent, root, (ViewHeaderActivityBinding) bindings[3], (RelativeLayout) bindings[1], (RecyclerView) bindings[7], (RelativeLayout) bindings[2], (StatsBindingBase) bindings[4]);
        // Both nested bindings are registered as contained so their rebind requests go through
        // this binding.
        setContainedBinding(this.includedHeader);
        this.listContainer.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The layout tags on the root and on both include parents are cleared once they are
        // mapped.
        this.emptyContainer.setTag(null);
        setContainedBinding(this.footerView);
        setRootTag(root);
        // Leaves the flags at 4 after the field initializer set every bit, and marks both children
        // dirty.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with bit 2 alone (value 4); hasPendingBindings only tests
                // for a nonzero value.
                mDirtyFlags = 4L;
        }
        includedHeader.invalidateAll();
        footerView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are asked in order, header then footer, and only when this binding's own
        // flags are clear; the first true result returns early.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        if (footerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted without storing it.
        return true;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedHeader.setLifecycleOwner(lifecycleOwner);
        // The footer gets the owner after the header, so both follow the owner set on this
        // binding.
        footerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never requests a rebind.
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared first so that rebind requests raised while the children run are kept.
            mDirtyFlags = 0;
        }
        // The header runs before the footer, and each call runs only that child's pending bindings
        // within this pass.
        executeBindingsOn(includedHeader);
        executeBindingsOn(footerView);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
