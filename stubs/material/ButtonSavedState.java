// Stand-in for a widget library's saved view state, read back by state.ParcelCreator: the superclass state only.
package material;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class ButtonSavedState extends AbsSavedState {
    public ButtonSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
