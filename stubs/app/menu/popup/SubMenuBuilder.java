package app.menu.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * Stand-in for AppCompat's SubMenuBuilder: the menu an item of a parent menu opens.
 */
public class SubMenuBuilder extends MenuBuilder implements SubMenu {
    public final MenuBuilder parentMenu;
    public final MenuItemImpl item;

    public SubMenuBuilder(Context context, MenuBuilder parentMenu, MenuItemImpl item) {
        super(context);
        this.parentMenu = parentMenu;
        this.item = item;
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        return setHeaderTitle(context.getString(titleRes));
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        mHeaderTitle = title;
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        return setHeaderIcon(context.getDrawable(iconRes));
    }

    // The popup's header shows a title only.
    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        // AppCompat sets the header icon here; this stub throws.
        throw new UnsupportedOperationException("the popup header shows a title only");
    }

    @Override
    public SubMenu setHeaderView(View view) {
        // AppCompat shows the view as the header; this stub throws.
        throw new UnsupportedOperationException("the popup header shows a title only");
    }

    @Override
    public void clearHeader() {
        mHeaderTitle = null;
    }

    @Override
    public SubMenu setIcon(int iconRes) {
        item.setIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        item.setIcon(icon);
        return this;
    }

    @Override
    public MenuItem getItem() {
        return item;
    }
}
