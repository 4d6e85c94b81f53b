// Stand-in for a widget library's saved view state, read back by state.ParcelCreator: the superclass state only.
package toggle;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class ToggleSavedState extends AbsSavedState {
    public ToggleSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
