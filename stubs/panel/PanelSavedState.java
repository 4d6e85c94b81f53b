// Stand-in for a widget library's saved view state, read back by state.ParcelCreator: the superclass state only.
package panel;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class PanelSavedState extends AbsSavedState {
    public PanelSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
