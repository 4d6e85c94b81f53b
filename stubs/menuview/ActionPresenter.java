// Stand-in for the action-menu presenter: its menu, its callback and the submenu it opened.
package menuview;

import menu.MenuModel;

public class ActionPresenter {
    public MenuModel menu;
    public PresenterCallback callback;
    public int openSubMenuId;
}
