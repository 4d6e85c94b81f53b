/*
 * Binds the detail row layout: viewIdMap places eleven views in slots 1 to 11 of a 12-entry array,
 * the private constructor casts nine of them into DetailBaseBinding's fields, and slot 0 is the
 * ConstraintLayout root. Its only state is a dirty flag, set to 1 by invalidateAll and cleared by
 * executeBindings under the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import nl.bribelor.torrerio.R;

public final class DetailBinding extends DetailBaseBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.first_divider_view, 1);
        viewIdMap.put(2131362218, 2);
        viewIdMap.put(R.id.second_divider_view, 3);
        viewIdMap.put(R.id.icon_view, 4);
        viewIdMap.put(R.id.first_text_view, 5);
        viewIdMap.put(R.id.second_text_view, 6);
        viewIdMap.put(2131362333, 7);
        viewIdMap.put(R.id.third_text_view, 8);
        viewIdMap.put(R.id.title_view, 9);
        viewIdMap.put(2131362393, 10);
        viewIdMap.put(R.id.fourth_text_view, 11);
    }

    public long dirtyFlags = -1;

    /**
     * Constructor.
     */
    public DetailBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 12, null, viewIdMap));
    }

    // Binds the views mapped from the layout.
    private DetailBinding(View root, Object[] bindings) {
        // Slots are taken out of order: 9 is the title, 4 the icon, 5, 6, 8 and 11 the text views,
        // 7 the image, and 1 and 3 the dividers.
        super(null, root,
            (TextView) bindings[9],
            (AppCompatImageView) bindings[4],
            (TextView) bindings[5],
            (TextView) bindings[6],
            (TextView) bindings[8],
            (View) bindings[1],
            (TextView) bindings[11],
            (ImageView) bindings[7],
            (View) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and schedules its first execution.
        invalidateAll();
    }

    /**
     * Clears the dirty flags.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 makes hasPendingBindings true until the next executeBindings writes 0.
            dirtyFlags = 1;
        }
        requestRebind();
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
