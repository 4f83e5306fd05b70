/*
 * A no-op ad listener for the image screen. Every inherited AdListener callback and onItemSelected
 * are left empty.
 */
package callbacks;

import com.talbebex.smartnavigation.Custom_Navigation_List.Image_on_Navigation.Color_NavBarImageOnNavigation;

/**
 * Ignores ad events. The screen argument is not kept.
 */
public class NativeAdListener extends PageListener {

    public NativeAdListener(final Color_NavBarImageOnNavigation activity) {
    }

    @Override
    public void onItemSelected(int position) {
    }
}
