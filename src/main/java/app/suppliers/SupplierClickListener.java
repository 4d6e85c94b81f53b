/*
 * Handles a tap on a supplier row: it toggles which row is expanded, rebinds the old and new rows,
 * and, when a row becomes selected, finds the map marker whose supplier equals this row's and
 * issues a call on that marker.
 */
package app.suppliers;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.maps.BaseProxy;
import com.google.android.gms.maps.model.internal.MarkerDelegateProxy;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.Set;

import nl.bribelor.torrerio.model.entity.supplier.Supplier;
import nl.bribelor.torrerio.suppliers.SuppliersActivity;

public final class SupplierClickListener implements View.OnClickListener {
    public final SupplierAdapter adapter;
    public final boolean selected;
    public final int position;
    public final Supplier supplier;

    public SupplierClickListener(SupplierAdapter adapter, boolean selected, int position, Supplier supplier) {
        this.adapter = adapter;
        this.selected = selected;
        this.position = position;
        this.supplier = supplier;
    }

    @Override
    public void onClick(View v) {
        // Tapping the expanded row collapses the list to -1; tapping any other row expands that
        // one instead.
        adapter.selectedPosition = selected ? -1 : position;
        // Example: with row 2 expanded, tapping row 5 notifies rows 2 and 5, and binding row 5
        // then moves previousPosition to 5; tapping row 5 again notifies only row 5.
        adapter.notifyItemRangeChanged(adapter.previousPosition, 1);

        if(position != adapter.previousPosition) {
            adapter.notifyItemRangeChanged(position, 1);
        }

        SupplierMapHost activity = adapter.activity;

        // Nothing is sent to the map on a collapse or when no host activity is set.
        if(activity != null && adapter.selectedPosition != -1) {
            // Markers are matched by an equal Supplier (the row may be bound from an earlier load),
            // and only the first match is acted on.
            for(Marker marker: (Set<Marker>) ((SuppliersActivity) activity).markers.keySet()) {
                Supplier markerSupplier = (Supplier) ((SuppliersActivity) activity).markers.get(marker);
                if(supplier.equals(markerSupplier)) {
                    marker.getClass();
                    try {
                        BaseProxy service = (MarkerDelegateProxy) marker.delegate;
                        // The call goes to the marker's delegate proxy with a freshly obtained
                        // parcel and transaction code 11.
                        service.transactCall(service.obtainParcel(), 11);
                    } catch (RemoteException e) {
                        // A binder failure is rethrown unchecked as RuntimeRemoteException.
                        throw new RuntimeRemoteException(e);
                    }

                    break;
                }
            }
        }
    }
}
