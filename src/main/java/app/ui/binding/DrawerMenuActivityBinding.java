/*
 * Binds a step-by-step drawer screen whose DrawerLayout root holds two containers, and each
 * container includes another layout: a header with menu and a feed-type data form. The constructor
 * maps eight slots. It passes the drawer, both included bindings, a LinearListView and a
 * StepsHeaderWidget to StepsDrawerBinding, and registers both included bindings as contained.
 * Every rebind step fans out to headerBinding and menuHeaderBinding: invalidation, execution, the
 * pending check and the lifecycle owner all reach both. The screen and its two included layouts
 * therefore rebind together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.navigation.NavigationView;
import com.linearlistview.LinearListView;

import nl.bribelor.torrerio.widget.StepsHeaderWidget;
import nl.bribelor.torrerio.R;

public final class DrawerMenuActivityBinding extends StepsDrawerBinding {
    public static final IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    public DrawerMenuActivityBinding(View root) {
        // The 8 slots are the root (0), two containers (1, 2), the two included bindings (3, 4)
        // and three views by id (5 to 7).
        this(root, mapBindings(null, root, 8, includes, viewIds));
    }
    private DrawerMenuActivityBinding(View root, Object[] bindings) {
        // Slot 4 holds the included feed_type_data_dairy binding and slot 3 the included header,
        // as set up by includes below.
        super(null, root, (DrawerLayout)bindings[0]
            , (InputPairBinding)bindings[4]
            , (LinearListView)bindings[6]
            , (CardImageBindingBase)bindings[3]
            , (StepsHeaderWidget)bindings[5]
            );
        this.mDirtyFlags = -1;
        // bound view that no field keeps; only its type is checked
        NavigationView navigationView = (NavigationView)bindings[7];
        // Clears the root tag that mapBindings read; setRootTag later attaches this binding in its
        // place.
        this.drawerLayout.setTag((Object)null);
        if (this.menuHeaderBinding != null) {
            setContainedBinding(this.menuHeaderBinding);
        }
        ((ConstraintLayout)bindings[1]).setTag((Object)null);
        ((LinearLayout)bindings[2]).setTag((Object)null);
        if (this.headerBinding != null) {
            setContainedBinding(this.headerBinding);
        }
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
        // Runs both included bindings after this binding's flag is cleared, headerBinding first.
        executeBindingsOn(this.headerBinding);
        executeBindingsOn(this.menuHeaderBinding);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Each included binding is asked in turn, and the first with pending work ends the check.
        if (((ViewDataBinding)this.headerBinding).hasPendingBindings()) {
            return true;
        }
        if (((ViewDataBinding)this.menuHeaderBinding).hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x4 is this binding's own flag; the included bindings keep their own, which the two
            // calls below set.
            this.mDirtyFlags = 0x4L;
        }
        ((ViewDataBinding)this.headerBinding).invalidateAll();
        ((ViewDataBinding)this.menuHeaderBinding).invalidateAll();
        // Requested last, so the scheduled pass finds all three bindings dirty.
        requestRebind();
    }
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included bindings get the same owner as this screen.
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
        this.menuHeaderBinding.setLifecycleOwner(lifecycleOwner);
    }
    static {
        // Container slot 1 includes the header layout into slot 3 and container slot 2 includes
        // feed_type_data_dairy into slot 4, matching the constructor's casts.
        includes = new IncludedLayouts(8);
        includes.setIncludes(1, new String[] {"view_header_with_menu_activity"}, new int[] {3}, new int[] {R.layout.view_header_with_menu_activity});
        includes.setIncludes(2, new String[] {"feed_type_data_dairy"}, new int[] {4}, new int[] {R.layout.feed_type_data_dairy});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.steps_header, 5);
        viewIds.put(R.id.nav_list, 6);
        viewIds.put(R.id.navigation_view, 7);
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
