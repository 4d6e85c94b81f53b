// Stand-in for the Google host (Play services maps).
package com.google.android.gms.maps.model.internal;

import android.os.IInterface;

// The renderer's interface of one marker.
public interface MarkerDelegate extends IInterface {
}
