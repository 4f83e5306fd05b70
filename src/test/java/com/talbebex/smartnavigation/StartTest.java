/*
 * Plays the app's cold start in Robolectric with native graphics: it checks that the app object is
 * MyApplication, starts SplashActivity from the package's launch intent and runs the main looper
 * five seconds ahead so the splash hands off. It then follows the first-run screen through a
 * simulated overlay-permission grant to the main list. Each activity is built from the intent the
 * previous one started, so the steps only work in this order. Each screen reached is saved as a
 * PNG through screenshot.
 */
package com.talbebex.smartnavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;

import com.talbebex.smartnavigation.Custom_Navigation_List.NavBarCustomNavigationList;
import com.talbebex.smartnavigation.Custom_Navigation_List.SplashExit.Activity.SplashActivity;
import com.talbebex.smartnavigation.Custom_Navigation_List.SplashExit.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/**
 * The start, as a launcher does it: MyApplication, then SplashActivity from the MAIN/LAUNCHER
 * intent, its 5-second hand-off run out. Saves a PNG of each screen reached under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * Draws the window's decor view, not just the content view, so the PNG holds whatever the
     * window shows.
     */
    public static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max(1, …) keeps the bitmap at least 1x1, because createBitmap throws on a zero
        // width or height, as it would for a view that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run, and a later run
        // overwrites a PNG of the same name.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void launcherStartOpensFirstRunScreenThenMainList() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.talbebex.smartnavigation");
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out before the screenshot.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        screenshot(splash, "1-splash");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // getNextStartedActivity removes the intent it returns, so each call yields the next start
        // that has not been read yet.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Color_InitializationAct.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Color_InitializationAct init = Robolectric.buildActivity(Color_InitializationAct.class, next).setup().get();
        screenshot(init, "2-first-run");
        // The overlay may not be drawn yet: the settings screen is asked for, and the user grants it.
        Intent settings = shadowOf(init).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // Set before the result is delivered, so any overlay check the activity makes on return
        // sees the grant.
        ShadowSettings.setCanDrawOverlays(true);
        // Delivers RESULT_OK for the request that was started with this settings intent.
        shadowOf(init).receiveResult(settings, Activity.RESULT_OK, null);
        next = shadowOf(init).getNextStartedActivity();
        assertEquals(NavBarCustomNavigationList.class.getName(), next.getComponent().getClassName());

        NavBarCustomNavigationList list = Robolectric.buildActivity(NavBarCustomNavigationList.class, next).setup().get();
        // Runs one more second of posted main-looper work so the list is settled before it is
        // drawn.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screenshot(list, "3-main-list");
    }
}
