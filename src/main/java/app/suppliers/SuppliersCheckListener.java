/*
 * Shows the history container while the switch is unchecked and hides it while checked, reading
 * the activity's binding on each change.
 */
package app.suppliers;

import android.view.View;
import android.widget.CompoundButton;

import app.ui.binding.ListBindingBase;

import nl.bribelor.torrerio.suppliers.SuppliersActivity;

public final class SuppliersCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SuppliersActivity activity;

    public SuppliersCheckListener(SuppliersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        SuppliersActivity activity = this.activity;
        ((ListBindingBase) activity.binding).historyContainer.setVisibility(checked ? View.GONE : View.VISIBLE);
    }
}
