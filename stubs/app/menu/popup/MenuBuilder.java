package app.menu.popup;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.ArrayList;

/**
 * Stand-in for AppCompat's MenuBuilder (its fields are hidden there): a menu of items that the
 * presenters showing it hear about when it changes or closes.
 */
public class MenuBuilder implements Menu {
    public final Context context;
    public final ArrayList<MenuItemImpl> items = new ArrayList<>();
    public final ArrayList<MenuPresenter> presenters = new ArrayList<>();
    public CharSequence mHeaderTitle;
    // Set while the presenters are told of a close, so a close they start in turn is not repeated.
    public boolean closing;

    public MenuBuilder(Context context) {
        this.context = context;
    }

    /**
     * The context is ignored and presenters are held strongly, whereas AppCompat's MenuBuilder
     * keeps them by weak reference and calls each presenter's initForMenu here.
     */
    public void addMenuPresenter(MenuPresenter presenter, Context context) {
        presenters.add(presenter);
    }

    public void close(boolean allMenusAreClosing) {
        if (closing) return;
        closing = true;
        for (MenuPresenter presenter : new ArrayList<>(presenters)) {
            presenter.onCloseMenu(this, allMenusAreClosing);
        }
        closing = false;
    }

    public void onItemsChanged() {
        for (MenuPresenter presenter : new ArrayList<>(presenters)) {
            presenter.updateMenuView(true);
        }
    }

    public ArrayList<MenuItemImpl> getVisibleItems() {
        ArrayList<MenuItemImpl> visible = new ArrayList<>();
        for (MenuItemImpl item : items) {
            if (item.isVisible()) visible.add(item);
        }
        return visible;
    }

    // A clicked item runs its listener, then opens its submenu through the presenter; the menu
    // closes unless a submenu was opened.
    public boolean performItemAction(MenuItem menuItem, MenuPresenter presenter) {
        MenuItemImpl item = (MenuItemImpl) menuItem;
        if (item == null || !item.isEnabled()) return false;
        boolean invoked = item.invoke();
        if (item.subMenu != null && presenter != null && presenter.onSubMenuSelected(item.subMenu)) {
            return true;
        }
        close(true);
        return invoked;
    }

    @Override
    public MenuItem add(CharSequence title) {
        return add(0, 0, 0, title);
    }

    @Override
    public MenuItem add(int titleRes) {
        return add(0, 0, 0, context.getString(titleRes));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        MenuItemImpl item = new MenuItemImpl(this, groupId, itemId, order, title);
        // Kept sorted by order; equal orders keep the order they were added in.
        int index = items.size();
        while (index > 0 && items.get(index - 1).getOrder() > order) index--;
        items.add(index, item);
        onItemsChanged();
        return item;
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        return add(groupId, itemId, order, context.getString(titleRes));
    }

    @Override
    public SubMenu addSubMenu(CharSequence title) {
        return addSubMenu(0, 0, 0, title);
    }

    @Override
    public SubMenu addSubMenu(int titleRes) {
        return addSubMenu(0, 0, 0, context.getString(titleRes));
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        MenuItemImpl item = (MenuItemImpl) add(groupId, itemId, order, title);
        item.subMenu = new SubMenuBuilder(context, this, item);
        // The submenu's header is its item's title.
        item.subMenu.setHeaderTitle(title);
        return item.subMenu;
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
        return addSubMenu(groupId, itemId, order, context.getString(titleRes));
    }

    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller,
                                Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
        // AppCompat fills the group with the activities that answer the intent; this stub throws
        // instead.
        throw new UnsupportedOperationException("intent options are not used by the menu popup");
    }

    @Override
    public void removeItem(int id) {
        items.remove(findItem(id));
        onItemsChanged();
    }

    @Override
    public void removeGroup(int groupId) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getGroupId() == groupId) items.remove(i);
        }
        onItemsChanged();
    }

    @Override
    public void clear() {
        items.clear();
        onItemsChanged();
    }

    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        // The exclusive flag is ignored here, whereas AppCompat makes such a group behave as radio
        // buttons, with one checked item at a time.
        for (MenuItemImpl item : items) {
            if (item.getGroupId() == group) item.setCheckable(checkable);
        }
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        for (MenuItemImpl item : items) {
            if (item.getGroupId() == group) item.setVisible(visible);
        }
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        for (MenuItemImpl item : items) {
            if (item.getGroupId() == group) item.setEnabled(enabled);
        }
    }

    @Override
    public boolean hasVisibleItems() {
        return !getVisibleItems().isEmpty();
    }

    @Override
    public MenuItem findItem(int id) {
        for (MenuItemImpl item : items) {
            if (item.getItemId() == id) return item;
            if (item.subMenu != null) {
                MenuItem found = item.subMenu.findItem(id);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public MenuItem getItem(int index) {
        return items.get(index);
    }

    @Override
    public void close() {
        close(true);
    }

    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        // This and the other two shortcut methods throw, where AppCompat matches keys against item
        // shortcuts and records the keyboard mode.
        throw new UnsupportedOperationException("shortcuts are not used by the menu popup");
    }

    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        throw new UnsupportedOperationException("shortcuts are not used by the menu popup");
    }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        // The flags are ignored, so FLAG_PERFORM_NO_CLOSE still closes the menu, unlike AppCompat;
        // with no presenter passed, a submenu item also just closes it.
        return performItemAction(findItem(id), null);
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
        throw new UnsupportedOperationException("shortcuts are not used by the menu popup");
    }
}
