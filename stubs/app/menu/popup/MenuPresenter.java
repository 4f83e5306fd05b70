package app.menu.popup;

/**
 * Stand-in for AppCompat's MenuPresenter (hidden there): what a menu tells the popup that shows it.
 */
public interface MenuPresenter {
    boolean onSubMenuSelected(SubMenuBuilder subMenu);

    boolean flagActionItems();

    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    void updateMenuView(boolean forceRebuild);

    void setCallback(Callback cb);

    interface Callback {
        void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

        boolean onOpenSubMenu(MenuBuilder subMenu);
    }
}
