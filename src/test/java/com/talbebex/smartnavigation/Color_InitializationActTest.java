/*
 * Installs two packages in the shadow package manager, grants overlay permission and starts
 * Color_InitializationAct. It then checks what the activity leaves behind: a found flag for every
 * known app in the shared preferences file, true for the two installed packages and stored as
 * false for the rest, and exactly one started activity, the navigation list, after which it is
 * finishing.
 */
package com.talbebex.smartnavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.talbebex.smartnavigation.Custom_Navigation_List.NavBarCustomNavigationList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class Color_InitializationActTest {

    @Test
    public void installedAppsAreFoundAndGrantedOverlayOpensListAtOnce() {
        // The two packages whose found flags must come out true.
        for (String pkg : new String[]{"com.whatsapp", "com.snapchat.android"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        ShadowSettings.setCanDrawOverlays(true);
        Color_InitializationAct init = Robolectric.buildActivity(Color_InitializationAct.class).setup().get();

        // The preferences file under the name the app uses; mode 0 is private.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Shared Pref Emoji", 0);
        assertTrue(prefs.getBoolean("whatsapp_found", false));
        assertTrue(prefs.getBoolean("snapchat_found", false));
        for (String app : new String[]{"skype", "hike", "instagram", "tiktok", "youtube"}) {
            // contains and a default of true together show that the key was written as false, not
            // merely left absent.
            assertTrue(app, prefs.contains(app + "_found"));
            assertFalse(app, prefs.getBoolean(app + "_found", true));
        }
        // The overlay is already allowed: no settings screen, straight to the main list.
        assertEquals(NavBarCustomNavigationList.class.getName(),
                shadowOf(init).getNextStartedActivity().getComponent().getClassName());
        // A second read returns null, so only one activity was started.
        assertNull(shadowOf(init).getNextStartedActivity());
        assertTrue(init.isFinishing());
    }
}
