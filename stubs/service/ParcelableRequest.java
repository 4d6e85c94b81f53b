// Stand-in for a request sent to a Play services binder: written into the call's parcel.
package service;

import android.os.Parcelable;

public interface ParcelableRequest extends Parcelable {
}
