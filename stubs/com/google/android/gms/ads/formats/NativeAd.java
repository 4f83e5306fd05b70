// Stand-in for AdMob's NativeAd, for its Image type. No ad loads here, so there
// are no instances.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public static abstract class Image {
        public abstract Drawable getDrawable();
    }
}
