// Stand-in for the Google host (Play services maps).
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.DisplayMetrics;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.BaseProxy;
import com.google.android.gms.internal.maps.BaseStub;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * The map renderer behind GoogleMapDelegateProxy.
 * It keeps the markers and the camera in memory, shows them in MapSurface, answers the visible
 * region from the camera (Web Mercator, 256 dp per world width at zoom 0) and reports camera idle on
 * the main looper once when the map is first shown and after each move. A marker tap goes to the
 * marker-click listener; when that does not consume it, the marker's info window opens and the
 * camera moves to it.
 */
public final class MapRenderer extends BaseStub {
    static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IGoogleMapDelegate";

    /**
     * A camera update made by the camera-update factory.
     */
    static final class CameraMove {
        final LatLng target;
        final float zoom;

        CameraMove(LatLng target, float zoom) {
            this.target = target;
            this.zoom = zoom;
        }
    }

    final Handler main = new Handler(Looper.getMainLooper());
    final MapSurface view;
    final List<MarkerHost> markers = new ArrayList<>();
    MarkerHost infoWindowMarker;
    LatLng target = new LatLng(0.0, 0.0);
    float zoom = 2f;
    boolean myLocationEnabled;
    private IBinder cameraIdleListener;
    private IBinder markerClickListener;
    private final Runnable cameraIdle = this::reportCameraIdle;

    MapRenderer(Context context) {
        super(DESCRIPTOR, 0);
        view = new MapSurface(context, this);
    }

    @Override
    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 5: {
                CameraMove move = ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                // The camera jumps at once instead of animating as in Play services, so camera
                // idle follows on the next pass of the main looper.
                moveCamera(move.target, move.zoom);
                break;
            }
            case 11: {
                MarkerOptions options = data.readInt() != 0 ? MarkerOptions.CREATOR.createFromParcel(data) : null;
                if (options == null || options.getPosition() == null) {
                    throw new IllegalArgumentException("latlng cannot be null - a position is required.");
                }
                // Only position and title are kept; snippet, icon, anchor, draggable and the other
                // MarkerOptions settings are dropped, unlike Play services.
                MarkerHost marker = new MarkerHost(this, options.getPosition(), options.getTitle());
                markers.add(marker);
                view.showMarkers();
                reply.writeNoException();
                reply.writeStrongBinder(marker);
                return true;
            }
            case 14:
                markers.clear();
                infoWindowMarker = null;
                view.showMarkers();
                break;
            case 22:
                // Only recorded here: no location dot is drawn and no location permission is
                // checked, whereas Play services draws the user's location and throws
                // SecurityException without that permission.
                myLocationEnabled = data.readInt() != 0;
                break;
            case 26:
                reply.writeNoException();
                reply.writeStrongBinder(new ProjectionHost(this));
                return true;
            case 30:
                markerClickListener = data.readStrongBinder();
                break;
            case 99:
                cameraIdleListener = data.readStrongBinder();
                break;
            default:
                // Any code other than these seven returns false, so the many other map calls that
                // the Play services renderer answers go unanswered here.
                return false;
        }
        if (reply != null) {
            reply.writeNoException();
        }
        return true;
    }

    void moveCamera(LatLng newTarget, float newZoom) {
        target = newTarget;
        zoom = Math.max(0f, Math.min(21f, newZoom));
        view.showMarkers();
        cameraStopped();
    }

    /**
     * Camera idle is reported once the looper runs, after the move that the caller is making.
     */
    void cameraStopped() {
        main.removeCallbacks(cameraIdle);
        main.post(cameraIdle);
    }

    private void reportCameraIdle() {
        if (cameraIdleListener == null) {
            return;
        }
        BaseProxy listener = new BaseProxy(cameraIdleListener, "com.google.android.gms.maps.internal.IOnCameraIdleListener");
        try {
            listener.transactCall(listener.obtainParcel(), 1);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    void onMarkerTapped(MarkerHost marker) {
        boolean consumed = false;
        if (markerClickListener != null) {
            BaseProxy listener = new BaseProxy(markerClickListener, "com.google.android.gms.maps.internal.IOnMarkerClickListener");
            try {
                Parcel data = listener.obtainParcel();
                data.writeStrongBinder(marker);
                Parcel reply = listener.transactForReply(data, 1);
                consumed = reply.readInt() != 0;
                reply.recycle();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
        if (!consumed) {
            showInfoWindow(marker);
            moveCamera(marker.position, zoom);
        }
    }

    void showInfoWindow(MarkerHost marker) {
        infoWindowMarker = marker;
        view.showMarkers();
    }

    private double worldSize() {
        return 256.0 * Math.pow(2.0, zoom);
    }

    double toX(double longitude) {
        return (longitude + 180.0) / 360.0 * worldSize();
    }

    double toY(double latitude) {
        double lat = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude)));
        return (1.0 - Math.log(Math.tan(lat) + 1.0 / Math.cos(lat)) / Math.PI) / 2.0 * worldSize();
    }

    private double toLongitude(double x) {
        return x / worldSize() * 360.0 - 180.0;
    }

    private double toLatitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y / worldSize()))));
    }

    /**
     * Moves the camera by a drag of dx, dy dp on the map.
     */
    void pan(double dxDp, double dyDp) {
        double y = Math.max(0.0, Math.min(worldSize(), toY(target.latitude) - dyDp));
        target = new LatLng(toLatitude(y), toLongitude(toX(target.longitude) - dxDp));
        view.showMarkers();
    }

    float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    /**
     * The view's size in dp; before it is laid out, the screen's size.
     */
    double[] sizeDp() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        int width = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        return new double[]{width / metrics.density, height / metrics.density};
    }

    VisibleRegion visibleRegion() {
        double[] size = sizeDp();
        double centerX = toX(target.longitude);
        double centerY = toY(target.latitude);
        double west;
        double east;
        if (size[0] >= worldSize()) {
            west = -180.0;
            east = 179.999999;
        } else {
            west = toLongitude(centerX - size[0] / 2.0);
            east = toLongitude(centerX + size[0] / 2.0);
        }
        double north = toLatitude(Math.max(0.0, centerY - size[1] / 2.0));
        double south = toLatitude(Math.min(worldSize(), centerY + size[1] / 2.0));
        return new VisibleRegion(new LatLngBounds(new LatLng(south, west), new LatLng(north, east)));
    }
}
