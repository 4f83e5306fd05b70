/*
 * A no-op ad listener for the colour screen. Every inherited callback and onItemSelected are left
 * empty.
 */
package listeners;

import com.talbebex.smartnavigation.Custom_Navigation_List.Color_List_Option.Color_NavBarColorOption;

import callbacks.PageListener;

/**
 * Ignores ad events. The screen argument is not kept.
 */
public class NativeAdEventListener extends PageListener {

    public NativeAdEventListener(final Color_NavBarColorOption activity) {
    }

    @Override
    public void onItemSelected(int position) {
    }
}
