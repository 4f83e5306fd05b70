package app.menu.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Stand-in for AppCompat's MenuAdapter: the visible items of a menu as rows of the popup list.
 */
public class MenuAdapter extends BaseAdapter {
    public final MenuBuilder menu;
    public final LayoutInflater inflater;
    // A popup has no action bar, so every item is an overflow item either way.
    public final boolean overflowOnly;
    public final int itemLayoutRes;
    // Icons are shown only when forced, as in a popup menu.
    public boolean mForceShowIcon;

    public MenuAdapter(MenuBuilder menu, LayoutInflater inflater, boolean overflowOnly, int itemLayoutRes) {
        this.menu = menu;
        this.inflater = inflater;
        this.overflowOnly = overflowOnly;
        this.itemLayoutRes = itemLayoutRes;
    }

    @Override
    public int getCount() {
        // AppCompat's adapter does the same row lookups, but its rows draw a check mark or radio
        // button for checkable items, a shortcut and a submenu arrow; these rows show only the
        // title and, when forced, the icon.
        return menu.getVisibleItems().size();
    }

    @Override
    public MenuItemImpl getItem(int position) {
        return menu.getVisibleItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position).isEnabled();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, parent, false);
        }
        MenuItemImpl item = getItem(position);
        // The item layout's group divider is for grouped menus; these rows have none.
        View divider = convertView.findViewById(androidx.appcompat.R.id.group_divider);
        if (divider != null) divider.setVisibility(View.GONE);
        TextView title = convertView.findViewById(androidx.appcompat.R.id.title);
        title.setText(item.getTitle());
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(mForceShowIcon ? item.getIcon() : null, null, null, null);
        convertView.setEnabled(item.isEnabled());
        return convertView;
    }
}
