package state;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base class for saved view state that keeps the state of the superclass.
 */
public abstract class AbsSavedState implements Parcelable {

    public static final EmptyState EMPTY_STATE = new EmptyState();

    /**
     * Reads through ParcelCreator kind 0, which accepts only a null super state.
     */
    public static final Parcelable.Creator<AbsSavedState> CREATOR = new ParcelCreator(0);

    public final Parcelable superState;

    /**
     * Constructor used to make the base state object.
     */
    public AbsSavedState() {
        this.superState = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }

    /**
     * Constructor used when reading from a parcel using a given class loader. Reads the state of
     * the superclass.
     *
     * @param source parcel to read from
     */
    public AbsSavedState(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        // A null super state becomes EMPTY_STATE, so superState is never null after reading from a
        // parcel.
        this.superState = superState != null ? superState : EMPTY_STATE;
    }

    /**
     * Constructor used to wrap the state of the superclass.
     *
     * @param superState must not be null
     */
    public AbsSavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // EMPTY_STATE is stored as null, so it is written as null and read back as EMPTY_STATE.
        this.superState = superState != EMPTY_STATE ? superState : null;
    }
}
