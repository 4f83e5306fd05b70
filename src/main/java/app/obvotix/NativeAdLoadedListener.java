/*
 * Receives a loaded unified native ad and, only when the activity reports network availability,
 * shows it in the activity's nativeAdContainer using the small native ad layout.
 */
package app.obvotix;

import android.view.View;

import com.talbebex.smartnavigation.Custom_Navigation_List.Emoji_on_Navigation.Color_NavBarEmojiOnNavigation;
import com.talbebex.smartnavigation.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Color_NavBarEmojiOnNavigation activity;
    public NativeAdLoadedListener(final Color_NavBarEmojiOnNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

        // When offline the loaded ad is not shown and the container's visibility is left as it
        // was.
        if (activity.isNetworkAvailable()) {
            activity.nativeAdContainer.setVisibility(View.VISIBLE);

            UnifiedNativeAdView
                    nativeAdView =
                    (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_content_admob_native_small,
                            null);


            activity.populateNativeAd(nativeAd, nativeAdView);

            // Clearing first keeps only the newest ad in the container.
            activity.nativeAdContainer.removeAllViews();
            activity.nativeAdContainer.addView(nativeAdView);


        }
    }
}
