// Stand-in for the Google host (Play services maps).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.maps.BaseProxy;
import com.google.android.gms.maps.internal.CameraUpdateFactoryHost;
import com.google.android.gms.maps.internal.FragmentDelegateHelper;
import com.google.android.gms.maps.internal.MapFragmentDelegate;

/**
 * A fragment that shows the stand-in map
 * renderer. b0 holds its MapFragmentDelegate once the view exists, and the callbacks asked for
 * before that.
 */
public class SupportMapFragment extends Fragment {
    public final FragmentDelegateHelper b0 = new FragmentDelegateHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CameraUpdateFactory.delegate == null) {
            CameraUpdateFactory.delegate = new BaseProxy(new CameraUpdateFactoryHost(), CameraUpdateFactoryHost.DESCRIPTOR);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new renderer is made each time the view is created, and savedInstanceState is ignored,
        // so the camera starts over; the Play services fragment restores its map state from the
        // saved bundle.
        MapFragmentDelegate delegate = MapFragmentDelegate.create(inflater.getContext());
        b0.attach(delegate);
        return delegate.getView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        b0.delegate = null;
    }
}
