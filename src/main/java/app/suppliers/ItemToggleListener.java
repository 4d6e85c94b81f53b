/*
 * Click handler for one label filter row that flips that label's selection through
 * LabelFilterAdapter.toggle, which finds the row by name.
 */
package app.suppliers;

import android.view.View;

public final class ItemToggleListener implements View.OnClickListener {
    public final LabelFilterAdapter adapter;
    public final LabelFilter item;

    public ItemToggleListener(LabelFilterAdapter adapter, LabelFilter item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        LabelFilterAdapter.toggle(adapter, item);
    }
}
