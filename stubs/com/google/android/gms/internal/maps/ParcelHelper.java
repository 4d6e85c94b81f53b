// Stand-in for the Google host (Play services maps).
package com.google.android.gms.internal.maps;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

// Writes map call arguments into a parcel.
public final class ParcelHelper {
    /**
     * Read by the callers before they check that a request was read to its end; it has no effect.
     */
    public static final int initToken = 0;

    private ParcelHelper() {
    }

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /**
     * A leading 1 says an object follows, a 0 stands for null.
     */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
