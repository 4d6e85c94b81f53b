/*
 * Binds a review screen whose ConstraintLayout root holds eighteen views found by id, from labels,
 * a guideline and a Flow helper to buttons, a pager and an image. The public constructor maps
 * nineteen slots. The private one hands ten of them to ReviewBaseBinding in its parameter order
 * and only type-checks the other eight. After that the only state is one dirty flag: invalidateAll
 * sets it and schedules a pass, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import nl.bribelor.torrerio.review.ReviewViewPager;
import nl.bribelor.torrerio.R;

public final class ReviewFormBinding extends ReviewBaseBinding {
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    public ReviewFormBinding(View root) {
        // 19 slots: the root in slot 0 and eighteen views by id in 1 to 18.
        this(root, mapBindings(null, root, 19, (IncludedLayouts)null, viewIds));
    }
    private ReviewFormBinding(View root, Object[] bindings) {
        // Slot 7 becomes cancelButton and slot 10 addButton; the order follows ReviewBaseBinding's
        // parameters, not the slot numbers.
        super(null, root, (Button)bindings[7]
            , (Button)bindings[10]
            , (Button)bindings[16]
            , (Button)bindings[8]
            , (Button)bindings[9]
            , (Button)bindings[17]
            , (Button)bindings[15]
            , (Button)bindings[11]
            , (ReviewViewPager)bindings[13]
            , (ImageView)bindings[18]
            );
        // -1 marks every bit until invalidateAll below narrows it to 0x1.
        this.mDirtyFlags = -1;
        // bound views that no field keeps; only their types are checked
        TextView firstLabel = (TextView)bindings[5];
        TextView secondLabel = (TextView)bindings[4];
        Flow buttonFlow = (Flow)bindings[14];
        Button extraButton = (Button)bindings[12];
        ImageView headerImage = (ImageView)bindings[6];
        Guideline guideline = (Guideline)bindings[3];
        View topView = (View)bindings[1];
        View bottomView = (View)bindings[2];
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                // Nothing is bound from variables, so a pass only clears the flag under the lock.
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
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    static {
        // Each id fixes a slot in the nineteen-slot array; if an entry moves, the matching cast in
        // the constructor must move too, since a mismatched cast throws ClassCastException when
        // the binding is built.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.top_view, 1);
        viewIds.put(R.id.bottom_view, 2);
        viewIds.put(R.id.guideline, 3);
        viewIds.put(R.id.second_label, 4);
        viewIds.put(R.id.first_label, 5);
        viewIds.put(R.id.header_image, 6);
        viewIds.put(2131361918, 7);
        viewIds.put(R.id.edit_button, 8);
        viewIds.put(R.id.next_button, 9);
        viewIds.put(R.id.add_button, 10);
        viewIds.put(R.id.share_button, 11);
        viewIds.put(R.id.extra_button, 12);
        viewIds.put(R.id.pager, 13);
        viewIds.put(R.id.button_flow, 14);
        viewIds.put(2131361927, 15);
        viewIds.put(R.id.delete_button, 16);
        viewIds.put(R.id.prev_button, 17);
        viewIds.put(R.id.image, 18);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable and keeps none; returning true reports it as handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
