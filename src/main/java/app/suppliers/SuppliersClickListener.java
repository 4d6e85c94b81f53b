/*
 * One click handler type for several SuppliersActivity views, with action choosing the effect: 0
 * navigation, 1 the action button, 2 revealing the list, and any other value hiding it.
 */
package app.suppliers;

import android.view.View;
import android.widget.Toast;

import app.ui.binding.ListBindingBase;

import nl.bribelor.torrerio.suppliers.SuppliersActivity;
import nl.bribelor.torrerio.R;

public final class SuppliersClickListener implements View.OnClickListener {
    public final int action;
    public final SuppliersActivity activity;

    public SuppliersClickListener(SuppliersActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SuppliersActivity activity = this.activity;

        switch (action) {
            case 0:
                activity.onNavigationClick();
                break;

            case 1:
                activity.onActionClick();
                break;

            case 2:
                // The emptiness test reads the adapter of the binding's recyclerView, the one
                // SuppliersLoadCallback fills with label filters; with no items a long toast is
                // shown and nothing is revealed.
                if (((ListBindingBase) activity.binding).recyclerView.getAdapter().getItemCount() == 0) {
                    Toast.makeText(activity, R.string.suppliers_none_found, Toast.LENGTH_LONG).show();
                } else {
                    ((ListBindingBase) activity.binding).emptyContainer.setVisibility(View.VISIBLE);
                    ((ListBindingBase) activity.binding).recyclerView.setVisibility(View.VISIBLE);
                }
                break;

            // Hides both containers that action 2 reveals.
            default:
                ((ListBindingBase) activity.binding).emptyContainer.setVisibility(View.GONE);
                ((ListBindingBase) activity.binding).recyclerView.setVisibility(View.GONE);
                break;
        }
    }
}
