// Stand-in for a widget library's saved view state, read back by state.ParcelCreator: the superclass state only.
package material;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class MaterialSavedState extends AbsSavedState {
    public MaterialSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
