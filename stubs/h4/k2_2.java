// Stand-in for AdMob's wrapper of native ad options handed to the ad loader builder (scrambled name).
package h4;

import com.google.android.gms.ads.formats.NativeAdOptions;

public class k2_2 {
    public final NativeAdOptions options;

    public k2_2(NativeAdOptions options) {
        this.options = options;
    }
}
