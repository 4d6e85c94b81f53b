/*
 * Shows suppliers on a map and in a list. onCreate gets the SupplierService, wires the header,
 * search input, filter toggle and container clicks to listener objects, and asks the map fragment
 * for its map. It also sets up two recyclers: the supplier list and a label filter adapter that
 * keeps a list of attached activities. loadSuppliers asks the service for suppliers and subscribes
 * a success and an error consumer, and the resulting observer is added to disposables.
 * moveCameraTo computes a zoom level from the screen width and latitude and sends a camera update
 * to the map through binder parcels.
 */
package nl.bribelor.torrerio.suppliers;

import base.KnowledgeBaseActivity;

import feedui.EditorActionListener;
import feedui.InputWatcher;

import com.google.android.gms.maps.CameraUpdateFactory;

import com.google.android.gms.internal.maps.BaseProxy;

import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import com.google.android.gms.internal.maps.ParcelHelper;

import com.google.android.gms.maps.internal.FragmentDelegateHelper;

import io.reactivex.Single;

import app.suppliers.LabelFilterAdapter;
import app.suppliers.SupplierAdapter;
import app.suppliers.SuppliersCheckListener;
import app.suppliers.SuppliersClickListener;
import suppliersui.SuppliersFilterListener;
import app.suppliers.SuppliersLoadCallback;
import suppliersui.SuppliersLocationListener;
import suppliersui.SuppliersTextListener;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.internal.GoogleMapDelegateProxy;

import recycler.RecyclerCallback;

import com.google.android.gms.common.internal.Preconditions;

import callbacks.ErrorConsumer;

import sdk.SessionManager;

import di.DependencyContainer;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.internal.MapFragmentDelegate;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.model.entity.supplier.Supplier;
import nl.bribelor.torrerio.model.service.SupplierService;

import app.ui.binding.ListBindingBase;

public class SuppliersActivity extends KnowledgeBaseActivity implements
        OnMapReadyCallback, GoogleMap.OnCameraIdleListener, SuppliersLocationListener,
        SuppliersFilterListener, SuppliersTextListener
{
    public SupplierAdapter adapter;
    public SupplierService suppliers;
    public SessionManager map;

    /**
     * This is a raw map; no type checks are made on what is stored in it.
     */
    public final HashMap markers = new HashMap<>();

    /**
     * This is null until something assigns it. onCreate copies whatever it holds at that moment
     * into the supplier adapter.
     */
    public Location location;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        TorreRioApplication app = (TorreRioApplication) this.getApplicationContext();
        DependencyContainer container = app.dependencies;

        this.suppliers = (SupplierService) container.suppliers.get();

        ((ListBindingBase) binding).headerBinding.iconImage.setOnClickListener(new SuppliersClickListener(
                this, 0));
        ((ListBindingBase) binding).headerBinding.closeImage.setOnClickListener(new SuppliersClickListener(
                this, 1));

        ((ListBindingBase) binding).headerBinding.titleText.setText(R.string.supplier_title);
        ((ListBindingBase) binding).headerBinding.messageText.setText(R.string.title_supplier);

        SupportMapFragment fragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(
                R.id.supplier_map));

        // If the layout has no map fragment, no map is requested and onMapReady is never reached
        // from here.
        if (fragment != null)
        {
            // Request the map now, or queue the callback until the map delegate exists.
            Preconditions.checkMainThread("getMapAsync must be called on the main thread.");
            FragmentDelegateHelper helper = fragment.b0;
            MapFragmentDelegate delegate = (MapFragmentDelegate) helper.delegate;

            if (delegate != null)
            {
                delegate.getMapAsync(this);
            }
            else
            {
                ((ArrayList) helper.pendingCallbacks).add(this);
            }
        }

        this.adapter = new SupplierAdapter();

        // This copies the current reference once. Reassigning this.location later does not update
        // adapter.userLocation.
        this.adapter.userLocation = this.location;
        this.adapter.listener = this;
        this.adapter.activity = this;

        ((ListBindingBase) binding).historyRecycler.setLayoutManager(new RecyclerCallback(this));
        ((ListBindingBase) binding).historyRecycler.setAdapter(this.adapter);

        ((ListBindingBase) binding).searchInput.addTextChangedListener(new InputWatcher(2, this));
        ((ListBindingBase) binding).searchInput.setOnEditorActionListener(new EditorActionListener(5, this));

        ((ListBindingBase) binding).filterToggle.setOnCheckedChangeListener(new SuppliersCheckListener(this));

        ((ListBindingBase) binding).listContainer.setOnClickListener(new SuppliersClickListener(
                this, 2));
        ((ListBindingBase) binding).emptyContainer.setOnClickListener(new SuppliersClickListener(
                this, 3));

        ((ListBindingBase) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // This local variable shadows the adapter field. The field keeps the SupplierAdapter, and
        // this one feeds the second recycler.
        LabelFilterAdapter adapter = new LabelFilterAdapter();

        ((ListBindingBase) binding).recyclerView.setAdapter(adapter);

        // The activity is added to the list here and removed in onDestroy, which fetches the
        // adapter back from the same recycler.
        adapter.attachedActivities.add(this);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();

        // The cast relies on recyclerView still holding the LabelFilterAdapter set in onCreate.
        LabelFilterAdapter adapter =
                (LabelFilterAdapter) ((ListBindingBase) binding).recyclerView.getAdapter();

        adapter.attachedActivities.remove(this);
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.activity_suppliers;
    }

    public final void loadSuppliers(double lat, double lng, int distance)
    {
        // Integer division truncates: a distance of 2500 is passed as 2, and anything under 1000
        // is passed as 0.
        Single<List<Supplier>> ms =
                suppliers.getSuppliers(lat, lng, distance / 1000);

        SuppliersLoadCallback lc = new SuppliersLoadCallback(this);
        ErrorConsumer cc = new ErrorConsumer(4);

        // The observer sends a successful list to the load callback and any error to the
        // ErrorConsumer. Adding it to disposables keeps it with the activity's other
        // subscriptions.
        ConsumerSingleObserver csc = new ConsumerSingleObserver(lc, cc);
        ms.subscribe(csc);

        disposables.add(csc);
    }

    public final void moveCameraTo(Location location, SessionManager map)
    {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        DisplayMetrics dm = getResources().getDisplayMetrics();

        // Dividing by density turns pixels into dp: 1080 px at density 2.7 gives 400 dp.
        float widthDp = dm.widthPixels / dm.density;
        // The latitude is converted to radians. Its cosine shrinks the span as the latitude moves
        // away from the equator.
        double cos = Math.cos(latLng.latitude * Math.PI / 180.0);
        double circumference = widthDp * 40075004f;

        // Zoom level at which the screen width spans about 100 km.
        float zoom = (float) (Math.log(circumference * cos / (100000 * 256.0)) / Math.log(2.0));

        IObjectWrapper cu;

        try
        {
            // checkInitialized throws if the camera factory's delegate is not set. The target and
            // zoom are then written to a parcel and sent with transaction 9. The binder in the
            // reply is wrapped as the camera update.
            BaseProxy cameraDelegate = CameraUpdateFactory.delegate;
            Preconditions.checkInitialized("CameraUpdateFactory is not initialized", cameraDelegate);
            Parcel data = cameraDelegate.obtainParcel();
            ParcelHelper.writeParcelable(data, latLng);
            data.writeFloat(zoom);
            Parcel reply = cameraDelegate.transactForReply(data, 9);
            cu = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
            // The reply parcel is recycled only after the binder has been read out of it.
            reply.recycle();
            Preconditions.checkNotNull(cu);
        }
        catch (RemoteException e)
        {
            // The checked RemoteException is rethrown unchecked, so callers need no throws clause.
            throw new RuntimeRemoteException(e);
        }

        try
        {
            // The camera update's binder is passed to the map's delegate as a one-way transaction
            // 5, so no reply is read.
            BaseProxy mapDelegate = (GoogleMapDelegateProxy) map.delegate;
            Parcel data = mapDelegate.obtainParcel();
            ParcelHelper.writeStrongInterface(data, cu);
            mapDelegate.transactOneway(data, 5);
        }
        catch (RemoteException e)
        {
            throw new RuntimeRemoteException(e);
        }
    }
}
