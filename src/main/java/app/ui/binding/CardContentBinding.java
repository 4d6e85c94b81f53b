/*
 * Concrete card binding over a nine-slot view tree with a FrameLayout root. Its public constructor
 * collects the views by id through mapBindings. The private one passes seven of them to
 * CardBaseBinding in that base's parameter order, not slot order. A single dirty flag drives the
 * rebind cycle: invalidateAll sets it and requests a pass, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import nl.bribelor.torrerio.R;


public final class CardContentBinding extends CardBaseBinding {
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    public CardContentBinding(View root) {
        this(root, mapBindings(null, root, 9, (IncludedLayouts)null, viewIds));
    }
    private CardContentBinding(View root, Object[] bindings) {
        // Arguments follow CardBaseBinding's parameter order (title, content, subtitle, footer
        // text, footer frame, top and bottom divider), so slot 2 becomes titleText and slot 1
        // footerFrame.
        super(null, root, (TextView)bindings[2]
            , (FrameLayout)bindings[4]
            , (TextView)bindings[7]
            , (TextView)bindings[5]
            , (FrameLayout)bindings[1]
            , (View)bindings[6]
            , (View)bindings[8]
            );
        // -1 sets every bit until invalidateAll below narrows it to 0x1.
        this.mDirtyFlags = -1;
        // bound view that no field keeps; only its type is checked
        View separator = (View)bindings[3];
        ((FrameLayout)bindings[0]).setTag((Object)null);
        setRootTag(root);
        // Schedules the first pass; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x1 is bit 0, the lowest bit, since the base reserves no local fields.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    static {
        // Each id maps to one slot of the nine-slot array; a slot moved here must also be moved in
        // the constructor's casts.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.footer_frame, 1);
        viewIds.put(2131361867, 2);
        viewIds.put(R.id.separator, 3);
        viewIds.put(R.id.content_frame, 4);
        viewIds.put(2131362097, 5);
        viewIds.put(R.id.divider_top, 6);
        viewIds.put(R.id.subtitle_text, 7);
        viewIds.put(R.id.divider_bottom, 8);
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
