/*
 * createFromParcel hands the parcel to ParcelableOption's constructor, which does the reading.
 * newArray returns a typed array of the requested size with every slot null. kind is stored
 * exactly as given.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.account.ParcelableOption;

/**
 * The Parcelable.Creator of the app's parcelables; kind 14 makes ParcelableOption (the country
 * picked on the sign-up form, kept over a restart of the screen).
 */
public final class ParcelableCreator implements Parcelable.Creator {

    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ParcelableOption(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelableOption[size];
    }
}
