// Stand-in for a menu presenter's callback: told when a menu closes after a selection.
package menu;

public interface MenuCallback {
    void onMenuItemSelected(MenuModel menu, boolean allMenusAreClosing);
}
