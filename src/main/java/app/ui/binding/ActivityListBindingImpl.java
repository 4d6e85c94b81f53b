/*
 * Builds the form screen binding from an inflated view tree. A static table maps view ids to slots
 * in a 20-element array, with slot 1 reserved for the included header layout, and the private
 * constructor casts those slots into the parent's fields. After that, all dirty state lives in
 * mDirtyFlags, guarded by the binding's monitor. invalidateAll marks this binding and the header
 * dirty and requests a rebind, and executeBindings clears the flags and lets the header run its
 * own pending work. No variables or observable fields are bound, so a rebind only propagates to
 * the header.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import nl.bribelor.torrerio.R;

@SuppressWarnings("unchecked")
public final class ActivityListBindingImpl extends ActivityListBinding {

@Nullable
    public static final IncludedLayouts sIncludes;
@Nullable
    public static final SparseIntArray sViewsWithIds;
static  {
        // Slot 0 (the root) contains one include, and the header layout's binding goes into slot
        // 1. The size 20 must match the array length passed to mapBindings.
        sIncludes = new IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"view_header_activity"},
            new int[] {1},
            new int[] {R.layout.view_header_activity});
        // Each entry maps a view id to the array slot that mapBindings fills with that view; slots
        // 2 to 19 are each used once.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_scroll, 2);
        sViewsWithIds.put(2131362046, 3);
        sViewsWithIds.put(R.id.phone_input, 4);
        sViewsWithIds.put(R.id.submit_button, 5);
        sViewsWithIds.put(2131362186, 6);
        sViewsWithIds.put(R.id.address_input, 7);
        sViewsWithIds.put(R.id.email_input, 8);
        sViewsWithIds.put(R.id.note_input, 9);
        sViewsWithIds.put(2131362322, 10);
        sViewsWithIds.put(R.id.country_input, 11);
        sViewsWithIds.put(2131362529, 12);
        sViewsWithIds.put(2131362530, 13);
        sViewsWithIds.put(R.id.comment_input, 14);
        sViewsWithIds.put(2131361915, 15);
        sViewsWithIds.put(R.id.logo_image, 16);
        sViewsWithIds.put(R.id.name_input, 17);
        sViewsWithIds.put(2131362361, 18);
        sViewsWithIds.put(2131362349, 19);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityListBindingImpl(@Nullable View _root) {
        // Public entry point: it maps the tree once using both static tables, then delegates to
        // the private constructor. The null component means no DataBindingComponent is used.
        this(null, _root, mapBindings(null, _root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its parameter type in declared order; for example, slot 17 becomes
        // the first EditText parameter and slot 1 the header binding. A slot holding a view of
        // another type fails here with ClassCastException.
        super(bindingComponent, root, (EditText) bindings[17], (ImageView) bindings[16], (Button) bindings[5], (EditText) bindings[8], (EditText) bindings[4], (ViewHeaderActivityBinding) bindings[1], (Button) bindings[6], (EditText) bindings[7], (EditText) bindings[11], (EditText) bindings[9], (Button) bindings[19], (Button) bindings[18], (ScrollView) bindings[2], (EditText) bindings[14], (ImageView) bindings[13]);
        // Registers the header as a child so that its rebind requests are routed through this
        // binding.
        setContainedBinding(this.headerBinding);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's layout tag is only needed while mapping, so it is cleared once the view is
        // captured.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view.
        setRootTag(root);
        // This runs after the field initializer, which set every bit of mDirtyFlags once super
        // returned, so after construction the flags hold exactly 2.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The assignment replaces the flags rather than ORing into them: earlier bits are
                // dropped and only bit 1 (value 2) remains, which is enough for hasPendingBindings
                // to report true.
                mDirtyFlags = 2L;
        }
        // The header is invalidated before requestRebind so that the scheduled pass finds both
        // bindings dirty.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked under the lock first; the header is only asked
            // when no flag is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing, so setting a variable never triggers a
        // rebind.
        return true;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the header observes the same lifecycle as this screen.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the header runs, so a rebind requested during that call
            // sets fresh bits instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
