/*
 * Shows a fullscreen splash while an interstitial ad loads, then hands off to the next screen.
 * onCreate keeps a "gm" flag in the package-named preferences so that a first-launch task runs on
 * an online launch until the flag reaches "1", and a "firstrun" flag in appPrefs picks the
 * destination. When online, a 5-second timer starts Color_InitializationAct on the first run or
 * NavBarCustomNavigationList after it, shows the ad if loaded, and finishes the splash. When
 * offline, no timer is set and a dialog offers to recreate the activity or finish it.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List.SplashExit.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.talbebex.smartnavigation.Color_InitializationAct;
import com.talbebex.smartnavigation.Custom_Navigation_List.NavBarCustomNavigationList;
import com.talbebex.smartnavigation.R;

import java.util.List;

import z0.i_2;
import z0.m_2;
import z0.p_2;

public class SplashActivity extends AppCompatActivity implements p_2 {
    public Activity activity;
    public SharedPreferences appPrefs;
    public InterstitialAd interstitialAd;
    public String gmValue;
    /**
     * gmState is never changed in this class, so it stays 0.
     */
    public int gmState = 0;
    /**
     * Static, and reassigned in each onCreate; prefsEditor is set only inside the first-launch
     * branch.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;

    /**
     * Loading starts in onCreate, so the ad has until the 5-second timer fires to become ready.
     */
    public static void loadInterstitial(final SplashActivity mainActivity) {
        mainActivity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Passing FLAG_FULLSCREEN as both value and mask turns fullscreen on and leaves the other
        // flags unchanged.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.admob_interstial_full));
        this.interstitialAd.setAdListener(new ads.SplashAdListener(this));
        loadInterstitial(this);
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // "gm" moves from missing ("") to "0" here, then to "1" once the first-launch task has
        // been started.
        this.gmValue = prefs.getString("gm", "");
        if (gmState == 0 && this.gmValue.equals("")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("gm", "0");
            // commit() writes synchronously, and the value is read back so that gmValue holds "0"
            // for the check below.
            editor.commit();
            this.gmValue = prefs.getString("gm", "");
        }
        // isNetworkAvailable() gates only the first-launch task. The splash flow is gated by
        // NetworkUtils.isConnected below.
        // the first-launch task runs once, while online, then "gm" is set to "1"
        if (isNetworkAvailable()) {
            try {
                if (this.gmValue.equals("0")) {
                    // The task gets the application context rather than this activity, plus the
                    // app name as its single argument.
                    new tasks.FirstLaunchTask(getApplicationContext()).execute(new String[]{getString(R.string.app_name)});
                    // Written only after execute returns; if creating or starting the task throws,
                    // the empty catch skips this write, "gm" stays "0", and the next online launch
                    // tries again.
                    prefsEditor = prefs.edit();
                    prefsEditor.putString("gm", "1");
                    prefsEditor.commit();
                }
            } catch (Exception e) {
            }
        }
        this.activity = this;
        // In this class this file is read only for the "firstrun" flag used by the 5-second timer.
        this.appPrefs = getSharedPreferences("com.talbebex.smartnavigation", MODE_PRIVATE);
        if (this.activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        new i_2(this.activity, 0, 0, true, this);
        // Offline: a toast shows now and a dialog after 2 s (unless the splash is gone by then),
        // and the return skips scheduling the 5-second navigation.
        if (!network.NetworkUtils.isConnected(this.activity)) {
            Toast.makeText(this.activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Left (Back) or replaced within the 2 s: no window to show the dialog on.
                    if (SplashActivity.this.isFinishing() || SplashActivity.this.isDestroyed()) return;
                    AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                    builder.setMessage("Make Sure Your Internet Connection");
                    builder.setCancelable(true);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // recreate() runs onCreate again, so connectivity is checked anew and
                            // the ad loads again.
                            SplashActivity.this.recreate();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SplashActivity.this.finish();
                        }
                    });
                    builder.create().show();
                }
            }, 2000);
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                // The default true makes a missing key count as a first run; the flag is set to
                // false before the start, so later launches go to the navigation list.
                if (SplashActivity.this.appPrefs.getBoolean("firstrun", true)) {
                    SplashActivity.this.appPrefs.edit().putBoolean("firstrun", false).commit();
                    intent = new Intent(SplashActivity.this, Color_InitializationAct.class);
                } else {
                    intent = new Intent(SplashActivity.this, NavBarCustomNavigationList.class);
                }
                SplashActivity.this.startActivity(intent);
                // The ad is shown only when one is loaded. Otherwise the activity finishes without it.
                if (SplashActivity.this.interstitialAd != null && SplashActivity.this.interstitialAd.isLoaded()) {
                    // The ad is shown after the next screen has been started, and the splash then
                    // finishes whether or not an ad was shown.
                    SplashActivity.this.interstitialAd.show();
                }
                SplashActivity.this.finish();
            }
        }, 5000);
    }

    /**
     * Returns true also while a connection is still being set up, and false when no network is
     * active.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Empty, so calls to this callback change nothing on the splash.
     */
    @Override
    public void a(z0.k_2 view, List<m_2> arrayList) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
