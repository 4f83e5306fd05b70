/*
 * A no-op ad listener for the main list. Every inherited callback and onItemSelected are left
 * empty.
 */
package listeners;

import com.talbebex.smartnavigation.Custom_Navigation_List.NavBarCustomNavigationList;

import callbacks.PageListener;

/**
 * Ignores ad events. The screen argument is not kept.
 */
public class NativeAdListener extends PageListener {

    public NativeAdListener(final NavBarCustomNavigationList activity) {
    }

    @Override
    public void onItemSelected(int position) {
    }
}
