package app.suppliers;

import android.os.RemoteException;
import android.view.View;

import app.ipc.BinderProxy;
import app.mapdelegate.MarkerDelegateProxy;
import app.mapmodel.MapMarker;
import app.remote.RemoteCallException;

import java.util.Set;

import nl.bribelor.torrerio.model.entity.supplier.Supplier;
import nl.bribelor.torrerio.suppliers.SuppliersActivity;

public final class SupplierClickListener implements View.OnClickListener {
    public final SupplierAdapter adapter;
    public final boolean selected;
    /**
     * Position and selected are captured at bind time.
     */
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
        // Tapping the selected row clears the selection (-1); tapping any other row selects it.
        adapter.selectedPosition = selected ? -1 : position;
        // Rebinds the previously selected row so it collapses. The tapped row is rebound too,
        // unless it is the same row.
        adapter.observable.notifyItemRangeChanged(adapter.previousPosition, 1);

        if(position != adapter.previousPosition) {
            adapter.observable.notifyItemRangeChanged(position, 1);
        }

        SupplierMapHost activity = adapter.activity;

        if(activity != null && adapter.selectedPosition != -1) {
            // Markers are matched by identity with this Supplier instance, and only the first
            // match is acted on.
            for(MapMarker marker: (Set<MapMarker>) ((SuppliersActivity) activity).markers.keySet()) {
                Supplier markerSupplier = (Supplier) ((SuppliersActivity) activity).markers.get(marker);
                if(markerSupplier == supplier) {
                    marker.getClass();
                    try {
                        BinderProxy service = (MarkerDelegateProxy) marker.delegate;
                        service.transact(service.obtainRequest(), 11);
                    } catch (RemoteException e) {
                        // A binder failure is rethrown unchecked as RemoteCallException.
                        throw new RemoteCallException(e);
                    }

                    break;
                }
            }
        }
    }
}
