package app.menu.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Stand-in for AppCompat's MenuPopup (hidden there): the base of a popup that shows a menu as a
 * list; a click on a row is handed to the row's menu.
 */
public abstract class MenuPopup implements MenuPresenter, AdapterView.OnItemClickListener {
    // Where the popup's transitions start; null leaves it to the window (the anchor).
    public Rect epicenterBounds;

    public abstract ListView getListView();

    public abstract void setForceShowIcon(boolean forceShow);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    public abstract void setAnchorView(View anchor);

    public abstract void setGravity(int gravity);

    public abstract void setHorizontalOffset(int x);

    public abstract void setVerticalOffset(int y);

    public abstract void setShowTitle(boolean showTitle);

    public abstract void show();

    public abstract void dismiss();

    public abstract boolean isShowing();

    public abstract void addMenu(MenuBuilder menu);

    public Rect getEpicenterBounds() {
        return epicenterBounds;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With a header title the list wraps the MenuAdapter; positions count the header.
        ListAdapter outer = (ListAdapter) parent.getAdapter();
        MenuAdapter adapter = (MenuAdapter) (outer instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) outer).getWrappedAdapter() : outer);
        adapter.menu.performItemAction((MenuItem) outer.getItem(position), this);
    }

    // The width of the widest row, each measured unbounded, capped at maxAllowedWidth.
    public static int measureIndividualMenuWidth(ListAdapter adapter, ViewGroup parent, Context context, int maxAllowedWidth) {
        if (parent == null) {
            parent = new FrameLayout(context);
        }
        int unbounded = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int maxWidth = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View itemView = adapter.getView(i, null, parent);
            itemView.measure(unbounded, unbounded);
            maxWidth = Math.max(maxWidth, itemView.getMeasuredWidth());
        }
        return Math.min(maxWidth, maxAllowedWidth);
    }

    // Icon space is kept when any visible item has an icon.
    public static boolean shouldPreserveIconSpacing(MenuBuilder menu) {
        for (MenuItemImpl item : menu.getVisibleItems()) {
            if (item.getIcon() != null) return true;
        }
        return false;
    }
}
