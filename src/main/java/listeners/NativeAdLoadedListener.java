/*
 * Handles a loaded native ad for whichever screen it was built for. The constructor decides which
 * field is non-null. On load, that screen's network is checked, the small layout is inflated, the
 * screen populates it, and show places it. inflate and show are static and shared by both paths.
 */
package listeners;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.talbebex.smartnavigation.Custom_Navigation_List.Color_List_Option.Color_NavBarColorOption;
import com.talbebex.smartnavigation.Custom_Navigation_List.NavBarCustomNavigationList;
import com.talbebex.smartnavigation.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Shared by the main list and the colour screen; only the field of the screen it was made for is
 * set.
 */
public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    /**
     * Exactly one of list and colorOption is non-null, as fixed by the constructor.
     */
    public final NavBarCustomNavigationList list;
    public final Color_NavBarColorOption colorOption;

    public NativeAdLoadedListener(NavBarCustomNavigationList list) {
        this.list = list;
        this.colorOption = null;
    }

    public NativeAdLoadedListener(Color_NavBarColorOption colorOption) {
        this.list = null;
        this.colorOption = colorOption;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // With no network the ad is dropped and the container keeps its current state.
        if (list != null && list.isNetworkConnected()) {
            UnifiedNativeAdView adView = inflate(list);
            list.populateNativeAd(nativeAd, adView);
            // On the main list native_ad_container is held in bannerContainer; nativeAdContainer
            // holds the banner.
            show(list.bannerContainer, adView);
        } else if (colorOption != null && colorOption.isNetworkConnected()) {
            // Also reached when list is set but offline. colorOption is null then, so the ad is
            // dropped.
            UnifiedNativeAdView adView = inflate(colorOption);
            colorOption.populateNativeAd(nativeAd, adView);
            // On the colour screen, the ad slot is its frameLayout field.
            show(colorOption.frameLayout, adView);
        }
    }

    /**
     * No parent is given, so the root comes back unattached. The cast needs the layout's root to
     * be a UnifiedNativeAdView.
     */
    public static UnifiedNativeAdView inflate(Activity activity) {
        return (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_content_admob_native_small, null);
    }

    // Clearing the container first keeps only one ad shown.
    public static void show(FrameLayout container, UnifiedNativeAdView adView) {
        // Made visible first, so a container hidden while no ad was loaded appears together with
        // the ad.
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        container.addView(adView);
    }
}
