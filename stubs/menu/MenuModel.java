// Stand-in for a menu of the action-bar menu support: its root menu and whether it is open.
package menu;

public class MenuModel {
    public boolean open;

    public MenuModel getRootMenu() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
        // Only clears the flag; the support library's menu builder also tells each attached
        // presenter that the menu closed, which this stub never does.
        open = false;
    }
}
