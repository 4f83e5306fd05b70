// Stand-in for AdMob's wrapper of an AdListener handed to the ad loader builder (scrambled name).
package h4;

import com.google.android.gms.ads.AdListener;

public class aj2 {
    public final AdListener listener;

    public aj2(AdListener listener) {
        this.listener = listener;
    }
}
