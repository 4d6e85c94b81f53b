// Stand-in for a menu presenter's callback: also asked before a submenu opens.
package menuview;

import menu.MenuCallback;
import menu.MenuModel;

public interface PresenterCallback extends MenuCallback {
    boolean onMenuItemChanged(MenuModel subMenu);
}
