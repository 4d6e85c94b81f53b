// Stand-in for a widget library's saved view state, read back by state.ParcelCreator: the superclass state only.
package sheet;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class SheetSavedState extends AbsSavedState {
    public SheetSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
