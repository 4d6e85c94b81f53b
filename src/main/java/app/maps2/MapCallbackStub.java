/*
 * Receives Binder transactions from the Google Maps service and turns them into actions on a
 * SuppliersActivity. One class serves three callback interfaces; the constructor sets both the
 * interface descriptor and the variant that handleTransaction switches on. The map-ready branch
 * stores a new map wrapper on the activity, sends it a request and registers a marker-click
 * variant of this stub. The camera-idle branch asks the map for its visible region and reloads
 * suppliers around its centre. The marker-click branch scrolls the supplier list to the supplier
 * of the tapped marker.
 */
package app.maps2;

import com.google.android.gms.maps.model.internal.MarkerDelegate;
import com.google.android.gms.maps.model.internal.MarkerDelegateProxy;
import com.google.android.gms.internal.maps.ParcelHelper;

import app.suppliers.SuppliersLoadCallback;
import app.suppliers.SuppliersTask;

import com.google.android.gms.maps.internal.GoogleMapDelegateProxy;
import com.google.android.gms.maps.internal.ProjectionDelegateProxy;

import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import nl.bribelor.torrerio.model.entity.supplier.Supplier;
import nl.bribelor.torrerio.suppliers.SuppliersActivity;

import app.ui.binding.ListBindingBase;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.internal.maps.BaseProxy;
import com.google.android.gms.internal.maps.BaseStub;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.VisibleRegion;
import sdk.SessionManager;
import util.StringUtils;

public final class MapCallbackStub extends BaseStub {
    // 0: marker click listener, 1: map ready callback, 2: camera idle listener
    public final int variant;

    /**
     * Holds the SuppliersLoadCallback for variant 0. Variants 1 and 2 cast it to
     * SuppliersActivity, so the callback or listener given to those constructors must be that
     * activity.
     */
    public final Object target;

    /**
     * Builds the marker-click variant; its transactions act on the activity field of the given
     * callback.
     */
    public MapCallbackStub(SuppliersLoadCallback cb) {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 2);
        this.variant = 0;
        this.target = cb;
    }

    @Override
    public final boolean handleTransaction(int i, Parcel data, Parcel reply) {
        Object target = this.target;
        switch (this.variant) {
            case 0:
                if (i == 1) {
                    IBinder binder = data.readStrongBinder();
                    MarkerDelegate markerDelegate;
                    // A null binder yields a null delegate. Otherwise an implementation in the
                    // same process is used directly, and a remote one is wrapped in a proxy.
                    if (binder == null) {
                        markerDelegate = null;
                    } else {
                        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
                        markerDelegate = local instanceof MarkerDelegate ? (MarkerDelegate) local : new MarkerDelegateProxy(binder);
                    }
                    int token = ParcelHelper.initToken;
                    // Bytes left after the binder mean the caller sent more than this method
                    // reads, so the parcel is rejected before any UI change.
                    int remaining = data.dataAvail();
                    if (remaining > 0) {
                        throw new BadParcelableException(StringUtils.append(remaining, "Parcel data not fully consumed, unread size: "));
                    }
                    Marker marker = new Marker(markerDelegate);
                    final SuppliersActivity act = ((SuppliersLoadCallback) target).activity;
                    // Clears the map listener and posts a SuppliersTask for this activity to the
                    // history container, to run 500 ms later.
                    act.map.setListener(null);
                    ((ListBindingBase) act.binding).historyContainer.postDelayed(new SuppliersTask(0, act), 500L);
                    // Looks the supplier up in the activity's marker map. When it is absent from
                    // the adapter's current list, indexOf gives -1 and no scroll happens.
                    Supplier s = (Supplier) act.markers.get(marker);
                    int pos = act.adapter.getCurrentList().indexOf(s);
                    if (pos != -1) {
                        ((ListBindingBase) act.binding).historyRecycler.smoothScrollToPosition(pos);
                    }
                    // After the no-exception header, the reply carries 0 as its int result.
                    reply.writeNoException();
                    reply.writeInt(0);
                    return true;
                }
                return false;
            case 1:
                if (i == 1) {
                    IBinder binder = data.readStrongBinder();
                    GoogleMapDelegateProxy mapDelegate = null;
                    if (binder != null) {
                        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                        if (local instanceof GoogleMapDelegateProxy) {
                            mapDelegate = (GoogleMapDelegateProxy) local;
                        } else {
                            mapDelegate = new GoogleMapDelegateProxy(binder);
                        }
                    }
                    int token = ParcelHelper.initToken;
                    int dataAvail = data.dataAvail();
                    if (dataAvail > 0) {
                        throw new BadParcelableException(StringUtils.append(dataAvail, "Parcel data not fully consumed, unread size: "));
                    }
                    // Wraps the delegate in a SessionManager, stores it on the activity and makes
                    // the activity its listener. The later reads of act.map in this branch return
                    // this same wrapper.
                    SessionManager newMap = new SessionManager(mapDelegate);
                    SuppliersActivity act = (SuppliersActivity) target;
                    act.map = newMap;
                    newMap.setListener(act);
                    SessionManager currentMap = act.map;

                    // Sends a request holding the single int 1 to the map delegate as transaction
                    // 22.
                    try {
                        BaseProxy delegate = (GoogleMapDelegateProxy) currentMap.delegate;
                        Parcel request = delegate.obtainParcel();
                        request.writeInt(1);
                        delegate.transactCall(request, 22);
                    } catch (RemoteException e) {
                        // RemoteException is checked, so it is rethrown unchecked as
                        // RuntimeRemoteException here and in the other remote calls.
                        throw new RuntimeRemoteException(e);
                    }
                    SessionManager listenerMap = act.map;
                    // Writes a new marker-click stub, wrapping a SuppliersLoadCallback for the
                    // same activity, as a strong interface in transaction 30. This is how the
                    // variant 0 branch gets its activity.
                    SuppliersLoadCallback markerListener = new SuppliersLoadCallback(act);
                    BaseProxy delegate = (GoogleMapDelegateProxy) listenerMap.delegate;
                    try {
                        MapCallbackStub stub = new MapCallbackStub(markerListener);
                        Parcel request = delegate.obtainParcel();
                        ParcelHelper.writeStrongInterface(request, stub);
                        delegate.transactCall(request, 30);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                    // A further SuppliersLoadCallback is attached as the success listener of the
                    // activity's last-location request.
                    act.suppliers.getLastLocation().addOnSuccessListener(new SuppliersLoadCallback(act));
                    reply.writeNoException();
                    return true;
                }
                return false;
            default:
                if (i == 1) {
                    // Runs when the camera stops. If the activity has no map yet, nothing is
                    // loaded, but the reply is still written.
                    SuppliersActivity activity = (SuppliersActivity) target;
                    SessionManager map = activity.map;
                    if (map != null) {
                        BaseProxy projectionDelegate;
                        try {
                            BaseProxy delegate = (GoogleMapDelegateProxy) map.delegate;
                            // Transaction 26 returns a binder that is resolved to a projection
                            // delegate in the same way as the marker binder. The reply parcel is
                            // recycled once it has been read.
                            Parcel result = delegate.transactForReply(delegate.obtainParcel(), 26);
                            IBinder binder = result.readStrongBinder();
                            if (binder == null) {
                                projectionDelegate = null;
                            } else {
                                IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
                                if (local instanceof ProjectionDelegateProxy) {
                                    projectionDelegate = (ProjectionDelegateProxy) local;
                                } else {
                                    projectionDelegate = new ProjectionDelegateProxy(binder);
                                }
                            }
                            result.recycle();
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                        VisibleRegion projection;
                        try {
                            Parcel result = projectionDelegate.transactForReply(projectionDelegate.obtainParcel(), 3);
                            Parcelable.Creator<VisibleRegion> creator = VisibleRegion.CREATOR;
                            int token = ParcelHelper.initToken;
                            // A nonzero leading int means a VisibleRegion follows in the parcel;
                            // zero gives null.
                            projection = result.readInt() != 0 ? creator.createFromParcel(result) : null;
                            result.recycle();
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                        LatLngBounds box = projection.latLngBounds;
                        LatLng ne = box.northeast;
                        // Corner coordinates are turned into radians for the haversine form a =
                        // sin²(Δlat/2) + cos(lat1)·cos(lat2)·sin²(Δlng/2), distance =
                        // 2·asin(√a)·R, with R = 6371009 m.
                        double lat1 = Math.toRadians(ne.latitude);
                        double lng1 = Math.toRadians(ne.longitude);
                        LatLng sw = box.southwest;
                        double lat2 = Math.toRadians(sw.latitude);
                        double deltaLng = lng1 - Math.toRadians(sw.longitude);
                        double sinLat = Math.sin((lat1 - lat2) * 0.5);
                        double sinLng = Math.sin(deltaLng * 0.5);
                        // Example: for corners (0, 0) and (0, 0.02°), Δlng is 0.000349 rad and the
                        // latitude term is zero. The distance is then about 2224 m, so the radius
                        // passed on is 1112.
                        double weighted = Math.cos(lat1) * (sinLng * sinLng);
                        // Haversine distance between the corners in metres, halved to a radius
                        int radius = (int) Math.round(Math.asin(Math.sqrt(Math.cos(lat2) * weighted + sinLat * sinLat)) * 2.0
                                * 6.371009E06 / 2.0);
                        // The centre of the bounds and this radius go to loadSuppliers, so the
                        // query covers a circle reaching roughly to the visible corners.
                        LatLng center = box.getCenter();
                        double centerLng = box.getCenter().longitude;
                        activity.loadSuppliers(center.latitude, centerLng, radius);
                    }
                    reply.writeNoException();
                    return true;
                }
                return false;
        }
    }

    /**
     * Builds the camera-idle variant. The listener is cast to SuppliersActivity when a call
     * arrives, so it must be that activity.
     */
    public MapCallbackStub(GoogleMap.OnCameraIdleListener listener) {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener", 2);
        this.variant = 2;
        this.target = listener;
    }

    /**
     * Builds the map-ready variant. Its callback must also be a SuppliersActivity, because the
     * handler casts it to one.
     */
    public MapCallbackStub(OnMapReadyCallback callback) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 2);
        this.variant = 1;
        this.target = callback;
    }
}
