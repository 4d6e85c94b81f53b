// Stand-in for a widget library's saved view state, read back by state.ParcelCreator: the superclass state only.
package screen;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class ScreenSavedState extends AbsSavedState {
    public ScreenSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
