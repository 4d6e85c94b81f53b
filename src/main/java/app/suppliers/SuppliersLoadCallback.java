/*
 * Serves SuppliersActivity in two steps: as a success listener it takes the device location, and
 * as an Rx consumer it takes the loaded supplier list. A location updates the supplier adapter and
 * starts a load around it; the list then refreshes the label filter chips and reruns the supplier
 * filter.
 */
package app.suppliers;

import android.location.Location;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.logging.AppLogger;
import com.google.android.gms.tasks.OnSuccessListener;
import app.ui.binding.ListBindingBase;

import io.reactivex.functions.Consumer;

import nl.bribelor.torrerio.model.entity.supplier.Label;
import nl.bribelor.torrerio.model.entity.supplier.Supplier;
import nl.bribelor.torrerio.suppliers.SuppliersActivity;

public final class SuppliersLoadCallback implements OnSuccessListener, Consumer {
    public final SuppliersActivity activity;

    public SuppliersLoadCallback(SuppliersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) {
        List list = (List) obj;

        SuppliersActivity activity = this.activity;

        activity.getClass();

        AppLogger.INSTANCE.log("Received list of suppliers", new Object[]{});
        for (Supplier supplier : (List<Supplier>) list) {
            AppLogger.INSTANCE.log(supplier.getName(), new Object[]{});
        }

        // A set keeps each label name once, compared case-sensitively; its order does not matter
        // since LabelFilterAdapter.submitList sorts.
        HashSet labels = new HashSet();

        for (Supplier supplier : (List<Supplier>) list) {
            if (supplier.getLabels() != null) {
                for (Label label : supplier.getLabels()) {
                    labels.add(label.getName());
                }
            }
        }

        ArrayList labelStrings = new ArrayList(labels);

        LabelFilterAdapter labelAdapter = (LabelFilterAdapter) ((ListBindingBase) activity.binding).recyclerView.getAdapter();

        labelAdapter.getClass();

        ArrayList temp = new ArrayList();
        for (String labelStr : (ArrayList<String>) labelStrings) {
            // Fresh filters start unselected; submitList copies over any previous selection by
            // name.
            temp.add(new LabelFilter(labelStr));
        }

        // When activities are attached, submitList already reruns the filter, still on the old
        // supplier list; the filter call below reruns it on the new one.
        labelAdapter.submitList(temp);

        activity.adapter.suppliers = list;

        if (activity.adapter.searchText == null) {
            // Defaulted so this path does not pass a null search text to the filter.
            activity.adapter.searchText = "";
        }

        activity.adapter.filter.filter(activity.adapter.searchText);
    }

    @Override
    public void onSuccess(Object obj) {
        Location location = (Location) obj;

        SuppliersActivity activity = this.activity;

        if (location == null) {
            // With no location, updates are requested and handled by LocationUpdateCallback
            // instead.
            activity.suppliers.requestLocation(new LocationUpdateCallback(activity));
        } else {
            activity.location = location;

            activity.adapter.userLocation = location;
            // Rebinds all rows so distances appear now that userLocation is set.
            activity.adapter.notifyDataSetChanged();

            activity.loadSuppliers(
                    activity.location.getLatitude(),
                    activity.location.getLongitude(),
                    0
            );

            activity.moveCameraTo(activity.location, activity.map);
        }
    }
}
