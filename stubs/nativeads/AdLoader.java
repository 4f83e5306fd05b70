// Stand-in for a loaded AdMob UnifiedNativeAd under another name, with its loaded-listener. No ad
// loads here, so there are no instances and the listener is never called.
package nativeads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class AdLoader extends UnifiedNativeAd {

    public interface AdLoaderListener {
        void onNativeAdLoaded(AdLoader ad);
    }
}
