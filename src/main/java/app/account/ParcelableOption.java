/*
 * Pairs a code with a display label that can be written to and rebuilt from an Android Parcel.
 * Options sort by label ignoring case, so "austria" comes before "Belgium".
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableCreator;

public final class ParcelableOption implements Comparable, Parcelable {

    public static final Parcelable.Creator CREATOR = new ParcelableCreator(14);
    public final String code;
    public final String label;

    public ParcelableOption(String code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Reads code then label, the same order writeToParcel writes them. Changing one order without
     * the other swaps the two fields.
     */
    public ParcelableOption(Parcel parcel) {
        code = parcel.readString();
        label = parcel.readString();
    }

    @Override
    public final int compareTo(Object other) {
        ParcelableOption option = (ParcelableOption) other;
        return label.compareToIgnoreCase(option.label);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(code);
        parcel.writeString(label);
    }
}
