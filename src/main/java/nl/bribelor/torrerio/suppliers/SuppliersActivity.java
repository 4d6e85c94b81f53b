package nl.bribelor.torrerio.suppliers;

import screens.KnowledgeBaseActivity;

import feedui.EditorActionListener;
import feedui.InputWatcher;

import camera.CameraFactory;

import remote.CameraDelegate;

import dynamic.CameraUpdate;
import dynamic.CameraUpdateStub;

import common.RemoteRuntimeException;

import parcel.ParcelWriter;

import mapsupport.FragmentDelegateHelper;

import reactive.ResultStream;

import app.suppliers.LabelFilterAdapter;
import app.suppliers.SupplierAdapter;
import app.suppliers.SuppliersCheckListener;
import app.suppliers.SuppliersClickListener;
import suppliersui.SuppliersFilterListener;
import app.suppliers.SuppliersLoadCallback;
import suppliersui.SuppliersLocationListener;
import suppliersui.SuppliersTextListener;

import mapcallbacks.MapInteractionListener;
import mapcallbacks.MapReadyListener;

import mapinternal.MapDelegate;

import recycler.RecyclerCallback;

import checks.Preconditions;

import util.IndexedConsumer;

import sdk.SessionManager;

import di.DependencyContainer;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.internal.measurement.i1_2;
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

/**
 * Supplier screen: a map, a searchable supplier list and label filters. This activity is the
 * listener for all of them.
 */
public class SuppliersActivity extends KnowledgeBaseActivity implements
        MapReadyListener, MapInteractionListener, SuppliersLocationListener,
        SuppliersFilterListener, SuppliersTextListener
{
    public SupplierAdapter adapter;
    public SupplierService suppliers;
    public SessionManager map;

    public final HashMap markers = new HashMap<>();

    public Location location;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        TorreRioApplication app = (TorreRioApplication) this.getApplicationContext();
        DependencyContainer container = app.container;

        this.suppliers = (SupplierService) container.suppliers.get();

        ((ListBindingBase) binding).headerBinding.icon.setOnClickListener(new SuppliersClickListener(
                this, 0));
        ((ListBindingBase) binding).headerBinding.badge.setOnClickListener(new SuppliersClickListener(
                this, 1));

        ((ListBindingBase) binding).headerBinding.title.setText(R.string.supplier_title);
        ((ListBindingBase) binding).headerBinding.subtitle.setText(R.string.title_supplier);

        SupportMapFragment fragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(
                R.id.supplier_map));

        // The fragment is null when the layout has no supplier_map view. In that case there is no
        // map callback.
        if (fragment != null)
        {
            // Request the map now, or queue the callback until the map delegate exists.
            Preconditions.checkMainThread("getMapAsync must be called on the main thread.");
            // The delegate may not exist yet. Callbacks queued in pendingCallbacks wait until it
            // does.
            FragmentDelegateHelper helper = fragment.b0;
            i1_2 delegate = (i1_2) helper.delegate;

            if (delegate != null)
            {
                delegate.i(this);
            }
            else
            {
                ((ArrayList) helper.pendingCallbacks).add(this);
            }
        }

        this.adapter = new SupplierAdapter();

        this.adapter.location = this.location;
        this.adapter.listener = this;
        this.adapter.activity = this;

        ((ListBindingBase) binding).historyRecycler.g(new RecyclerCallback(this));
        ((ListBindingBase) binding).historyRecycler.setAdapter(this.adapter);

        ((ListBindingBase) binding).searchInput.addTextChangedListener(new InputWatcher(2, this));
        ((ListBindingBase) binding).searchInput.setOnEditorActionListener(new EditorActionListener(5, this));

        ((ListBindingBase) binding).filterToggle.setOnCheckedChangeListener(new SuppliersCheckListener(this));

        ((ListBindingBase) binding).listContainer.setOnClickListener(new SuppliersClickListener(
                this, 2));
        ((ListBindingBase) binding).emptyContainer.setOnClickListener(new SuppliersClickListener(
                this, 3));

        ((ListBindingBase) binding).recyclerView.setLayoutManager(new LinearLayoutManager());

        // This local variable hides the supplier adapter field. The label adapter can only be
        // reached through recyclerView, which is how onDestroy finds it again.
        LabelFilterAdapter adapter = new LabelFilterAdapter();

        ((ListBindingBase) binding).recyclerView.setAdapter(adapter);

        // Removed again in onDestroy, so the adapter does not keep a reference to a destroyed
        // activity.
        adapter.listeners.add(this);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();

        LabelFilterAdapter adapter =
                (LabelFilterAdapter) ((ListBindingBase) binding).recyclerView.getAdapter();

        adapter.listeners.remove(this);
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.activity_supplier;
    }

    public final void loadSuppliers(double lat, double lng, int distance)
    {
        // Integer division truncates: 2500 gives 2 and 999 gives 0.
        ResultStream<List<Supplier>> ms =
                suppliers.getSuppliers(lat, lng, distance / 1000);

        SuppliersLoadCallback lc = new SuppliersLoadCallback(this);
        IndexedConsumer cc = new IndexedConsumer(4);

        ConsumerSingleObserver csc = new ConsumerSingleObserver(lc, cc);
        ms.subscribe(csc);

        // The observer is kept in disposables so it can be disposed along with the other
        // subscriptions.
        disposables.add(csc);
    }

    /**
     * Centres the map on the location at a zoom computed from the screen width and latitude.
     */
    public final void moveCameraTo(Location location, SessionManager map)
    {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        DisplayMetrics dm = getResources().getDisplayMetrics();

        float widthDp = dm.widthPixels / dm.density;
        // Metres per dp on the map shrink with the cosine of the latitude (in radians), so the
        // same ground width needs a lower zoom nearer the poles.
        double cos = Math.cos(latLng.latitude * Math.PI / 180.0);
        // 40075004 is the Earth's equatorial circumference in metres. The world is 256 dp wide at
        // zoom 0 and doubles with each level. Example: 400 dp at the equator gives log2(400 ×
        // 40075004 / 25600000) ≈ log2(626) ≈ 9.29. At 60° latitude (cos 0.5) it gives ≈ 8.29.
        double circumference = widthDp * 40075004f;

        // Zoom level at which the screen width spans about 100 km.
        float zoom = (float) (Math.log(circumference * cos / (100000 * 256.0)) / Math.log(2.0));

        CameraUpdate cu;

        try
        {
            CameraDelegate cameraDelegate = CameraFactory.delegate;
            // Fails if the maps camera factory has not been initialized.
            Preconditions.checkInitialized("CameraUpdateFactory is not initialized", cameraDelegate);
            Parcel data = cameraDelegate.obtainData();
            ParcelWriter.writeParcelable(data, latLng);
            data.writeFloat(zoom);
            Parcel reply = cameraDelegate.transactAndReadReply(data, 9);
            cu = CameraUpdateStub.asInterface(reply.readStrongBinder());
            // The reply parcel is recycled only after the binder has been read from it.
            reply.recycle();
            Preconditions.checkNotNull(cu);
        }
        catch (RemoteException e)
        {
            // The checked RemoteException is rethrown unchecked, so callers need no throws clause.
            throw new RemoteRuntimeException(e);
        }

        try
        {
            CameraDelegate mapDelegate = (MapDelegate) map.delegate;
            Parcel data = mapDelegate.obtainData();
            ParcelWriter.writeInterface(data, cu);
            // Sent one-way, so this returns without waiting for a reply from the map.
            mapDelegate.transactOneway(data, 5);
        }
        catch (RemoteException e)
        {
            throw new RemoteRuntimeException(e);
        }
    }
}
