// Stand-in for AdMob's MobileAds internals (scrambled name). Ads are never initialised here: no ad
// is served, so initialising does nothing and the listener is never called.
package h4;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class rm2 {
    public static final rm2 instance = new rm2();

    public static rm2 c() {
        return instance;
    }

    public void a(Context context, String appId, OnInitializationCompleteListener listener) {
    }
}
