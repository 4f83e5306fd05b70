// Stand-in for AdMob's InterstitialAd. It never loads or shows an ad: no ad is served here, so it
// is never loaded and its listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public final Context context;
    public String adUnitId;
    public AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // Load request: no ad is served here.
    public void loadAd(AdRequest request) {
    }

    // Whether an ad is loaded: never, here.
    public boolean isLoaded() {
        return false;
    }

    // Show: there is never a loaded ad to show.
    public void show() {
    }
}
