/*
 * Gives the battery screen an AdListener whose callbacks, including onItemSelected, all do
 * nothing, so ad events need no handling there.
 */
package adlisteners;

import com.talbebex.smartnavigation.Custom_Navigation_List.Battery_on_Navigation.Color_NavBarBatteryOnNavigation;

import callbacks.PageListener;

/**
 * Ignores ad events. The screen argument is not kept.
 */
public class NativeAdEventListener extends PageListener {

    public NativeAdEventListener(final Color_NavBarBatteryOnNavigation activity) {
    }

    @Override
    public void onItemSelected(int position) {
    }
}
