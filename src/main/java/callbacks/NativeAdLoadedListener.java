/*
 * Shows a loaded native ad on the image screen. It checks the network, inflates the small native
 * layout, lets the screen bind the ad's assets through populateNativeAdView, then swaps the view
 * into the screen's container. All state it touches lives on the held activity.
 */
package callbacks;

import android.view.View;

import com.talbebex.smartnavigation.Custom_Navigation_List.Image_on_Navigation.Color_NavBarImageOnNavigation;
import com.talbebex.smartnavigation.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    /**
     * This is the screen whose network check, populate method and container are used for every ad
     * this listener receives.
     */
    public final Color_NavBarImageOnNavigation activity;

    public NativeAdLoadedListener(Color_NavBarImageOnNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // With no network the ad is dropped and the container keeps its current state.
        if (!activity.isNetworkAvailable()) {
            return;
        }
        // Made visible first, so a container left hidden shows the ad as soon as it is added.
        activity.nativeAdContainer.setVisibility(View.VISIBLE);
        // No parent is passed, so the root is returned unattached and added by hand below.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity
                .getLayoutInflater()
                .inflate(R.layout.ad_content_admob_native_small, null);
        // The ad view is filled before it is added to the container.
        activity.populateNativeAdView(nativeAd, adView);
        // Clearing the container first keeps only one ad shown.
        activity.nativeAdContainer.removeAllViews();
        activity.nativeAdContainer.addView(adView);
    }
}
