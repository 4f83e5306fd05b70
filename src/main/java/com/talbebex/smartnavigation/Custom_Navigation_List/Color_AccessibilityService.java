/*
 * Watches window-state changes and maps the foreground package to a number. It reads the per-app
 * switches from "Shared Pref Emoji" on every event, so a changed switch takes effect without
 * restarting the service. The result goes out as a "getting_data" broadcast with "which" and "app"
 * extras.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.accessibility.AccessibilityEvent;

/**
 * Tells Color_RegularService which app is in front: on each window change it broadcasts
 * which="SelectedAppNavBar" with "app" = the app's number when that app's switch on the
 * selected-app screen is on, else 0 (the bar goes back to its chosen colour).
 */
public class Color_AccessibilityService extends AccessibilityService {
    // Package, switch key (1 on, 0 off, as Color_NavBarSelectedApp stores it); the app's number is
    // its index + 1.
    public static final String[][] APPS = {
            {"com.whatsapp", "whatsapp"},
            {"com.skype.raider", "skype"},
            {"com.bsb.hike", "hike"},
            {"com.instagram.android", "insta"},
            {"com.zhiliaoapp.musically", "tiktok"},
            {"com.google.android.youtube", "youtube"},
            {"com.snapchat.android", "snapchat"}};

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Any other event type returns here, so no broadcast is sent for it.
        if (event.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            return;
        }
        SharedPreferences prefs = getSharedPreferences("Shared Pref Emoji", MODE_PRIVATE);
        // A null package becomes the empty string, which matches no row and yields 0.
        String packageName = event.getPackageName() == null ? "" : event.getPackageName().toString();
        int app = 0;
        // The loop does not stop at a match, but each package appears once, so at most one row
        // sets app. For example, the fourth row's package with its switch at 1 gives app 4, and
        // the same package with its switch at 0 gives 0.
        for (int i = 0; i < APPS.length; i++) {
            if (APPS[i][0].equals(packageName) && prefs.getInt(APPS[i][1], 0) == 1) {
                app = i + 1;
            }
        }
        // An implicit broadcast, so receivers pick it up by filtering on the "getting_data"
        // action.
        Intent intent = new Intent("getting_data");
        intent.putExtra("which", "SelectedAppNavBar");
        intent.putExtra("app", app);
        sendBroadcast(intent);
    }

    @Override
    public void onInterrupt() {
        // Nothing is in progress to stop: each event is handled at once.
    }
}
