/*
 * Places a loaded native ad in the gradient screen's ad container. When the network is unavailable
 * the ad is dropped and the container is left as it is. Otherwise the container is made visible, a
 * small native ad layout is inflated and filled by the screen, and it replaces whatever the
 * container held.
 */
package app.navigation.gradient;

import android.view.View;

import com.talbebex.smartnavigation.Custom_Navigation_List.Gradient_on_Navigation.Color_NavBarGradientOnNavigation;
import com.talbebex.smartnavigation.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Color_NavBarGradientOnNavigation navigation;

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        if (!navigation.isNetworkAvailable()) {
            return;
        }
        navigation.nativeAdContainer.setVisibility(View.VISIBLE);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) navigation
                .getLayoutInflater()
                .inflate(R.layout.ad_content_admob_native_small, null);
        navigation.populateNativeAd(nativeAd, adView);
        // Clearing the container before adding means each load leaves exactly one ad view in it.
        navigation.nativeAdContainer.removeAllViews();
        navigation.nativeAdContainer.addView(adView);
    }

    public NativeAdLoadListener(Color_NavBarGradientOnNavigation navBarGradientOnNavigation) {
        navigation = navBarGradientOnNavigation;
    }
}
