/*
 * Keeps the splash screen's interstitial cycle going by reloading through the activity's static
 * loader each time an ad closes.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.talbebex.smartnavigation.Custom_Navigation_List.SplashExit.Activity.SplashActivity;

/**
 * Interstitial listener of the splash screen. Once an ad is closed the next one is requested, so
 * an ad is ready for the next show.
 */
public class SplashAdListener extends AdListener {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // The held activity is passed in because loadInterstitial is static.
        SplashActivity.loadInterstitial(activity);
    }
}
