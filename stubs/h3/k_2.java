// Stand-in for AdMob's InterstitialAd (scrambled name). It never loads or shows an ad: no ad is
// served here, so it is never loaded and its listener is never called.
package h3;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

import java.util.List;

public class k_2 {
    public final Context context;
    // The part that loads and shows.
    public final Loader a = new Loader();
    public String adUnitId;
    public AdListener listener;

    public k_2(Context context) {
        this.context = context;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    // Whether an ad is loaded: never, here.
    public boolean a() {
        return false;
    }

    public static class Loader {
        // Load request with its test devices: no ad is served here.
        public void a(List<String> testDevices) {
        }

        // Show: there is never a loaded ad to show.
        public void c() {
        }
    }
}
