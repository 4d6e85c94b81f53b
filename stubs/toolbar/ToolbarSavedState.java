// Stand-in for a widget library's saved view state, read back by state.ParcelCreator: the superclass state only.
package toolbar;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class ToolbarSavedState extends AbsSavedState {
    public ToolbarSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
