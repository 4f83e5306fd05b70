/*
 * Tests per-app bar colours across three parts that share the "Shared Pref Emoji" preferences. The
 * selected-app screen writes each app's on/off int and its colour; the accessibility service
 * reacts to foreground window changes; barColor reads the colour of the regular service's bar.
 * setUp turns on the plain colour CHOSEN, the selected-app feature and every app's found flag, and
 * then creates both services. As a result, any app without an active per-app colour falls back to
 * CHOSEN.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List.Selected_App_NavBar;

import static com.talbebex.smartnavigation.Custom_Navigation_List.Color_List_Option.Color_NavBarColorOptionTest.pickColourAndPressOk;
import static com.talbebex.smartnavigation.Custom_Navigation_List.Color_RegularServiceTest.barColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ToggleButton;

import com.talbebex.smartnavigation.Custom_Navigation_List.Color_AccessibilityService;
import com.talbebex.smartnavigation.Custom_Navigation_List.Color_RegularService;
import com.talbebex.smartnavigation.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/** Per-app colours: set on the selected-app screen, shown when the accessibility service sees that app in front. */
@RunWith(RobolectricTestRunner.class)
public class Color_NavBarSelectedAppTest {
    /**
     * Opaque blue, the plain colour the bar falls back to whenever no per-app colour applies.
     */
    static final int CHOSEN = 0xFF0000FF;
    SharedPreferences prefs;
    Color_RegularService service;
    Color_AccessibilityService watcher;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Shared Pref Emoji", 0);
        // commit writes synchronously, so both services see these values when they are created;
        // the found flags are set for all seven apps the screen lists.
        prefs.edit().putBoolean("Color", true).putInt("isCheckedColorvalue", CHOSEN).putBoolean("SelectedApp", true)
                .putBoolean("whatsapp_found", true).putBoolean("skype_found", true).putBoolean("hike_found", true)
                .putBoolean("instagram_found", true).putBoolean("tiktok_found", true).putBoolean("youtube_found", true)
                .putBoolean("snapchat_found", true).commit();
        ShadowSettings.setCanDrawOverlays(true);
        // Both services are only created, not started; the watcher's events are then delivered by
        // direct calls.
        service = Robolectric.buildService(Color_RegularService.class).create().get();
        watcher = Robolectric.buildService(Color_AccessibilityService.class).create().get();
    }

    Color_NavBarSelectedApp open() {
        return Robolectric.buildActivity(Color_NavBarSelectedApp.class).setup().get();
    }

    void inFront(String packageName) {
        // A window-state-changed event carrying a package name is how the watcher learns which app
        // has come to the front.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(packageName);
        watcher.onAccessibilityEvent(event);
        // Idles so any colour change posted to the main looper has reached the bar before barColor
        // reads it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void systemCanFindTheAccessibilityService() {
        // The query uses the accessibility service action; exactly one service must match, and it
        // must require BIND_ACCESSIBILITY_SERVICE.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentServices(new Intent(AccessibilityService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
        assertEquals(1, found.size());
        assertEquals(Color_AccessibilityService.class.getName(), found.get(0).serviceInfo.name);
        assertEquals("android.permission.BIND_ACCESSIBILITY_SERVICE", found.get(0).serviceInfo.permission);
    }

    @Test
    public void perAppColourShowsWhenThatAppComesToFront() {
        Color_NavBarSelectedApp screen = open();
        screen.whatsappToggle.performClick();
        // The app's switch is stored as an int, 1 for on.
        assertEquals(1, prefs.getInt("whatsapp", 0));
        screen.colorPickerWtsApp.performClick();
        // The colour test's helper drives the picker dialog and returns the colour it chose; it is
        // stored under "colorwtsapp" plus the picker's view id.
        int picked = pickColourAndPressOk(screen.selectedColor);
        assertEquals(picked, prefs.getInt("colorwtsapp" + R.id.colorpickerforwtsapp, 0));

        inFront("com.whatsapp");
        assertEquals(picked, barColor(service));
        inFront("com.android.chrome");
        // An app with no per-app entry gets CHOSEN again, so the per-app colour does not linger.
        assertEquals(CHOSEN, barColor(service));
    }

    @Test
    public void perAppColourDoesNotShowWhenItsSwitchIsOff() {
        // Seeds the switch on and a green colour before opening, so the toggle starts checked.
        prefs.edit().putInt("whatsapp", 1).putInt("colorwtsapp" + R.id.colorpickerforwtsapp, 0xFF00FF00).commit();
        Color_NavBarSelectedApp screen = open();
        assertTrue(screen.whatsappToggle.isChecked());
        screen.whatsappToggle.performClick();
        // Turning the switch off writes 0, and the stored green is then ignored.
        assertEquals(0, prefs.getInt("whatsapp", 1));

        inFront("com.whatsapp");
        assertEquals(CHOSEN, barColor(service));
    }

    @Test
    public void perAppColoursAreIgnoredWhileTheScreenSwitchIsOff() {
        prefs.edit().putInt("whatsapp", 1).putInt("colorwtsapp" + R.id.colorpickerforwtsapp, 0xFF00FF00).commit();
        Color_NavBarSelectedApp screen = open();
        screen.selectedAppToggle.performClick();
        // The screen-wide switch writes SelectedApp false; the per-app entries stay stored but no
        // longer apply.
        assertFalse(prefs.getBoolean("SelectedApp", true));

        inFront("com.whatsapp");
        assertEquals(CHOSEN, barColor(service));
    }

    @Test
    public void eachAppsSwitchIsStoredRestoredAndBringsItsOwnColour() {
        // Index i lines up the package, its toggle and its picker id across the three arrays.
        String[] packages = {"com.whatsapp", "com.skype.raider", "com.bsb.hike", "com.instagram.android",
                "com.zhiliaoapp.musically", "com.google.android.youtube", "com.snapchat.android"};
        Color_NavBarSelectedApp screen = open();
        ToggleButton[] toggles = {screen.whatsappToggle, screen.skypeToggle, screen.hikeToggle, screen.instagramToggle,
                screen.tiktokToggle, screen.youtubeToggle, screen.snapchatToggle};
        int[] pickers = {R.id.colorpickerforwtsapp, R.id.colorpickerforskype, R.id.colorpickerforhike,
                R.id.colorpickerforinstagram, R.id.colorpickerfortiktok, R.id.colorpickerforyoutube, R.id.colorpickerforsnapchat};
        for (int i = 0; i < packages.length; i++) {
            toggles[i].performClick();
            // Every app's colour key uses the "colorwtsapp" prefix with its own picker id;
            // 0xFF000010 + i keeps them distinct, e.g. i = 3, Instagram, gets 0xFF000013.
            prefs.edit().putInt("colorwtsapp" + pickers[i], 0xFF000010 + i).commit();
        }
        // Instagram's switch is stored under "insta".
        assertEquals(1, prefs.getInt("insta", 0));

        // A fresh screen must read every switch back from the preferences.
        Color_NavBarSelectedApp reopened = open();
        assertTrue(reopened.instagramToggle.isChecked() && reopened.snapchatToggle.isChecked());
        for (int i = 0; i < packages.length; i++) {
            inFront(packages[i]);
            // The package name is the assertion message, so a failure names the app whose colour
            // was wrong.
            assertEquals(packages[i], 0xFF000010 + i, barColor(service));
        }
    }
}
