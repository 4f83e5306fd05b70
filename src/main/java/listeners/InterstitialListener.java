/*
 * Reloads the main list's interstitial through its static loader each time an ad closes.
 */
package listeners;

import com.google.android.gms.ads.AdListener;
import com.talbebex.smartnavigation.Custom_Navigation_List.NavBarCustomNavigationList;

/**
 * Interstitial listener of the main list. Once an ad is closed the next one is requested, so
 * showInterstitial finds an ad ready.
 */
public class InterstitialListener extends AdListener {
    public final NavBarCustomNavigationList list;

    public InterstitialListener(NavBarCustomNavigationList list) {
        this.list = list;
    }

    @Override
    public void onAdClosed() {
        // The held list is passed in because the loader is static.
        NavBarCustomNavigationList.loadInterstitial(list);
    }
}
