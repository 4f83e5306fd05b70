/*
 * Before the main list opens, each listed package is checked through PackageHelper and a found
 * flag is stored per app in "Shared Pref Emoji" with one apply. The flow then either goes through
 * the overlay-permission settings screen or goes straight on. Both paths end in openMainList,
 * which starts the list and finishes this activity so that back does not return here.
 */
package com.talbebex.smartnavigation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import app.pkginfo.PackageHelper;
import app.pkginfo.PackageHelperHolder;

import com.talbebex.smartnavigation.Custom_Navigation_List.NavBarCustomNavigationList;

import config.AppConfig;

/**
 * First-run setup, opened once by the splash: records which of the selected-app screen's apps
 * are installed ("<app>_found"), asks for the overlay permission when it is needed and missing,
 * then opens the main list.
 */
public class Color_InitializationAct extends AppCompatActivity {
    /**
     * The request code matched in onActivityResult. Any value works as long as it is unique among
     * this activity's requests.
     */
    public static final int OVERLAY_REQUEST = 101;
    // The "_found" key prefix of each app, with its package.
    public static final String[][] APPS = {
            {"whatsapp", "com.whatsapp"},
            {"skype", "com.skype.raider"},
            {"hike", "com.bsb.hike"},
            {"instagram", "com.instagram.android"},
            {"tiktok", "com.zhiliaoapp.musically"},
            {"youtube", "com.google.android.youtube"},
            {"snapchat", "com.snapchat.android"}};
    /**
     * The same file that Color_AccessibilityService reads the per-app switches from.
     */
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        prefs = getSharedPreferences("Shared Pref Emoji", MODE_PRIVATE);
        PackageHelper packageHelper = PackageHelperHolder.obtain(this);
        SharedPreferences.Editor editor = prefs.edit();
        for (String[] app : APPS) {
            boolean found;
            try {
                // Only whether the lookup throws matters, because its result is discarded.
                packageHelper.loadPackageInfo(app[1], 0);
                found = true;
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package stores false, so a flag left over from an earlier run is
                // overwritten on each launch.
                found = false;
            }
            // The key is the first column plus "_found".
            editor.putBoolean(app[0] + "_found", found);
        }
        // A single apply after the loop writes all the flags together.
        editor.apply();
        if (AppConfig.requiresOverlayPermission && !Settings.canDrawOverlays(this)) {
            // The main list opens when the user comes back from the settings screen.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, OVERLAY_REQUEST);
        } else {
            openMainList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, so the list opens whether or not the permission was granted.
        // Other request codes are ignored.
        if (requestCode == OVERLAY_REQUEST) {
            openMainList();
        }
    }

    public void openMainList() {
        startActivity(new Intent(this, NavBarCustomNavigationList.class));
        // finish removes this screen from the back stack, so back from the list leaves the app
        // instead of rerunning setup.
        finish();
    }
}
