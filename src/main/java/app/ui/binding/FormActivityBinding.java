/*
 * Binds a form screen whose RelativeLayout root includes the view_header_activity layout as a
 * toolbar and holds fifteen other views, from text and panels to an input field, a button, a
 * scroll area and a progress frame. The public constructor maps seventeen slots. The private one
 * passes sixteen of them to FormBaseBinding in its parameter order and registers the toolbar as a
 * contained binding. Each rebind step is forwarded to the toolbar. invalidateAll invalidates it
 * before requesting a pass, executeBindings runs it, hasPendingBindings asks it, and
 * setLifecycleOwner gives it the same owner.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import nl.bribelor.torrerio.R;


public final class FormActivityBinding extends FormBaseBinding {
    public static final IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    public FormActivityBinding(View root) {
        // 17 slots: the root (0), the included toolbar (1) and fifteen views by id (2 to 16).
        this(root, mapBindings(null, root, 17, includes, viewIds));
    }
    private FormActivityBinding(View root, Object[] bindings) {
        // Arguments follow FormBaseBinding's parameter order, so slot 11 becomes headerText, slot
        // 1 the toolbar and slot 9 hintText.
        super(null, root, (TextView)bindings[11]
            , (TextView)bindings[6]
            , (TextView)bindings[16]
            , (LinearLayout)bindings[2]
            , (LinearLayout)bindings[14]
            , (ImageView)bindings[3]
            , (ViewHeaderActivityBinding)bindings[1]
            , (TextView)bindings[7]
            , (TextView)bindings[4]
            , (EditText)bindings[5]
            , (Button)bindings[15]
            , (ScrollView)bindings[13]
            , (FrameLayout)bindings[8]
            , (LinearLayout)bindings[10]
            , (TextView)bindings[12]
            , (TextView)bindings[9]
            );
        this.mDirtyFlags = -1;
        if (this.toolbar != null) {
            // Routes the toolbar's rebind requests through this binding, so both update in one
            // pass.
            setContainedBinding(this.toolbar);
        }
        ((RelativeLayout)bindings[0]).setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
        // Executes the toolbar in the same pass, after this binding's flag is cleared.
        executeBindingsOn(this.toolbar);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Read outside this binding's lock; the toolbar guards its own state.
        if (((ViewDataBinding)this.toolbar).hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x2 sits one bit above the single local field slot that FormBaseBinding reserves.
            this.mDirtyFlags = 0x2L;
        }
        ((ViewDataBinding)this.toolbar).invalidateAll();
        // Requested after the toolbar is invalidated, so the scheduled pass rebinds it too.
        requestRebind();
    }
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar the same lifecycle owner as the screen.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }
    static {
        includes = new IncludedLayouts(17);
        // The root (slot 0) includes view_header_activity, and its binding lands in slot 1, where
        // the constructor reads the toolbar.
        includes.setIncludes(0, new String[] {"view_header_activity"}, new int[] {1}, new int[] {R.layout.view_header_activity});
        viewIds = new SparseIntArray();
        // The remaining ids fill slots 2 to 16; each slot must match the cast the constructor
        // applies to it.
        viewIds.put(R.id.left_panel, 2);
        viewIds.put(R.id.avatar_image, 3);
        viewIds.put(R.id.extra_info_tv_inline, 4);
        viewIds.put(R.id.input_field, 5);
        viewIds.put(R.id.subheader_text, 6);
        viewIds.put(2131362109, 7);
        viewIds.put(R.id.progress_frame, 8);
        viewIds.put(2131362545, 9);
        viewIds.put(R.id.action_panel, 10);
        viewIds.put(R.id.header_text, 11);
        viewIds.put(R.id.status_text, 12);
        viewIds.put(R.id.scroll_area, 13);
        viewIds.put(R.id.right_panel, 14);
        viewIds.put(2131362363, 15);
        viewIds.put(2131362070, 16);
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
