// Stand-in for AdMob's wrapper of a native-ad loaded-listener handed to the ad loader builder
// (scrambled name).
package h4;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class e5_2 {
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    public e5_2(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
