// Stand-in for the AdColony mediation adapter of AdMob: hands out the one set of AdColony app
// options. No AdColony ad is served here.
package com.google.ads.mediation.adcolony;

import ads.container.g_2;

public class AdColonyMediationAdapter {
    public static final g_2 appOptions = new g_2();

    public static g_2 getAppOptions() {
        return appOptions;
    }
}
