// Stand-in for a widget library's saved view state, read back by state.ParcelCreator: the superclass state only.
package list;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class ListSavedState extends AbsSavedState {
    public ListSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
