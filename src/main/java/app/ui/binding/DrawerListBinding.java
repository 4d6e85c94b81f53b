/*
 * Binds a drawer screen whose DrawerLayout root holds a ConstraintLayout, which includes the
 * view_header_with_menu_activity layout; that layout's binding becomes navDrawer. The constructor
 * maps seven slots, registers navDrawer as a contained binding and schedules a first pass. Every
 * rebind step is mirrored onto navDrawer. invalidateAll invalidates it, executeBindings runs it
 * after clearing this binding's flag, hasPendingBindings asks it, and setLifecycleOwner hands it
 * the same owner.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.navigation.NavigationView;
import nl.bribelor.torrerio.R;


public final class DrawerListBinding extends DrawerBaseBinding {
    /**
     * Tells mapBindings that the view in slot 1 includes one layout, whose binding goes to slot 2.
     */
    public static final IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    public DrawerListBinding(View root) {
        // 7 slots: root (0), container (1), included header (2) and four views by id (3 to 6).
        this(root, mapBindings(null, root, 7, includes, viewIds));
    }
    private DrawerListBinding(View root, Object[] bindings) {
        super(null, root, (Button)bindings[5]
            , (DrawerLayout)bindings[0]
            , (ListView)bindings[3]
            , (CardImageBindingBase)bindings[2]
            );
        this.mDirtyFlags = -1;
        // bound views that no field keeps; only their types are checked
        LinearLayout content = (LinearLayout)bindings[4];
        NavigationView navigationView = (NavigationView)bindings[6];
        // drawer is the root in slot 0; clearing the tag mapBindings read leaves room for
        // setRootTag below.
        this.drawer.setTag((Object)null);
        ((ConstraintLayout)bindings[1]).setTag((Object)null);
        if (this.navDrawer != null) {
            // Makes navDrawer's own rebind requests go through this binding, so both update in one
            // pass.
            setContainedBinding(this.navDrawer);
        }
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
        // Runs navDrawer's pending bindings in the same pass, after this binding's flag is
        // cleared.
        executeBindingsOn(this.navDrawer);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, since navDrawer guards its own flag.
        if (((ViewDataBinding)this.navDrawer).hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x2 sits one bit above the single local field slot that DrawerBaseBinding reserves.
            this.mDirtyFlags = 0x2L;
        }
        ((ViewDataBinding)this.navDrawer).invalidateAll();
        requestRebind();
    }
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the header on the same lifecycle as this screen, so its updates follow the
        // screen's.
        this.navDrawer.setLifecycleOwner(lifecycleOwner);
    }
    static {
        includes = new IncludedLayouts(7);
        includes.setIncludes(1, new String[] {"view_header_with_menu_activity"}, new int[] {2}, new int[] {R.layout.view_header_with_menu_activity});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.nav_list, 3);
        viewIds.put(R.id.content, 4);
        viewIds.put(2131361974, 5);
        viewIds.put(R.id.navigation_view, 6);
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
