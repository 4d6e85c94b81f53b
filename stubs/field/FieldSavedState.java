// Stand-in for a widget library's saved view state, read back by state.ParcelCreator: the superclass state only.
package field;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class FieldSavedState extends AbsSavedState {
    public FieldSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
