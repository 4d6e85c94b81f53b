/*
 * Builds a toolbar binding around a five-slot array. The root slot includes the header layout in
 * slot 1, and three more ids fill slots 2 to 4. The nested header is reached through the inherited
 * boundView field, which is cast to ViewHeaderActivityBinding at every use. Each lifecycle step is
 * forwarded to the header after this binding's own mDirtyFlags are handled.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import nl.bribelor.torrerio.R;

@SuppressWarnings("unchecked")
public final class ToolbarBindingImpl extends ToolbarBinding {

@Nullable
    public static final IncludedLayouts sIncludes;
@Nullable
    public static final SparseIntArray sViewsWithIds;
static  {
        // Root slot 0 holds one include, whose binding is placed in slot 1.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_header_activity"},
            new int[] {1},
            new int[] {R.layout.view_header_activity});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361919, 2);
        sViewsWithIds.put(R.id.add_button, 3);
        sViewsWithIds.put(R.id.share_button, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ToolbarBindingImpl(@Nullable View _root) {
        this(null, _root, mapBindings(null, _root, 5, sIncludes, sViewsWithIds));
    }
    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the header binding in slot 1 is passed up, and slot 1 must hold a
        // ViewHeaderActivityBinding or the cast throws.
        super(bindingComponent, root, (ViewHeaderActivityBinding) bindings[1]);
        // Registers the nested header so its rebind requests pass through this binding; a
        // boundView of another type throws ClassCastException here.
        setContainedBinding((ViewHeaderActivityBinding) this.boundView);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flags at 2 after the all-ones initializer, and marks the header dirty.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 1 (value 2) replaces any earlier bits.
                mDirtyFlags = 2L;
        }
        ((ViewHeaderActivityBinding) boundView).invalidateAll();
        // Requested after the header was invalidated, so one pass covers both bindings.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only when this binding's own flags are clear.
        if (((ViewHeaderActivityBinding) boundView).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and ignores it.
        return true;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The superclass gets the owner first, then the header gets the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        ((ViewHeaderActivityBinding) boundView).setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always returns false.
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared before the header runs so that requests raised during its run survive.
            mDirtyFlags = 0;
        }
        executeBindingsOn((ViewHeaderActivityBinding) boundView);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
