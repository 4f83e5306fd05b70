/*
 * Runs once at process start: sets a "GDPR" option and a "gdpr_consent_string" of "1" on the
 * AdColony mediation app options, passes the application to rm2.c().a with a listener that ignores
 * the result, then installs an empty StrictMode VM policy.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List.SplashExit;

import android.app.Application;
import android.os.StrictMode;

import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import h4.rm2;

import java.util.Locale;

import ads.container.g_2;
import ads.container.q_2;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        g_2 options = AdColonyMediationAdapter.getAppOptions();
        options.a("GDPR", true);
        // Locale.ENGLISH keeps the lowercased key "gdpr_consent_string" the same whatever the
        // device locale.
        q_2.a(options.d, "GDPR".toLowerCase(Locale.ENGLISH) + "_consent_string", "1");
        rm2.c().a(this, null, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // An empty builder enables no checks and replaces any VM policy set earlier.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }
}
