// Stand-in for a widget library's saved view state, read back by state.ParcelCreator: the superclass state only.
package pager;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

public class PagerSavedState extends AbsSavedState {
    public PagerSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
