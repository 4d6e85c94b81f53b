// Stand-in for the support library's drop-down list popup that app.ui.DataChangeObserver refreshes.
package widget;

import android.widget.PopupWindow;

public class DropdownPopup {
    public final PopupWindow popupWindow = new PopupWindow();

    public void show() {
        // Never opens a hidden popup, unlike ListPopupWindow.show.
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
