// Stand-in for AdMob's AdLoader. It never loads an ad: no ad is served here, so
// loadAd does nothing and the listeners are never called.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import h4.pk2;

public class AdLoader {
    public AdLoader(Builder builder) {
    }

    // The loader that the ad loader builder's calls make.
    public AdLoader(Context context, pk2 builder) {
    }

    public void loadAd(AdRequest request) {
    }

    public static class Builder {
        public final Context context;
        public final String adUnitId;
        public UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
        public NativeAdOptions options;
        public AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
