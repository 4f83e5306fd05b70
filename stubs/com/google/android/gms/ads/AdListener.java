// Stand-in for AdMob's AdListener. No ad is ever shown here, so no event is ever reported to it.
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * Only onAdClosed exists here, while AdMob's AdListener also has load, open and click
     * callbacks.
     */
    public void onAdClosed() {
    }
}
