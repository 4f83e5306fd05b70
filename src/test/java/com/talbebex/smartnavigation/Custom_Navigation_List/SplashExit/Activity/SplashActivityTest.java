/*
 * Tests the splash screen's network check and where it goes after its 5 s wait. Online state is
 * toggled by setting or clearing the shadow connectivity's active network, reusing the one
 * captured in setUp. Offline, the splash shows a toast and, 2 s later, a dialog whose buttons
 * retry or close. Online, the "gm" value in the preferences named after the package decides
 * between the initialization screen, whose launch also runs FirstLaunchTask, and the main list.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List.SplashExit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talbebex.smartnavigation.Color_InitializationAct;
import com.talbebex.smartnavigation.Custom_Navigation_List.NavBarCustomNavigationList;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The splash's offline dialog, and which launch opens which screen and runs the first-launch task. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    ConnectivityManager connectivity;
    NetworkInfo network;

    @Before
    public void setUp() {
        // FirstLaunchTask runs at once, so its log line is there when the launch is checked.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the default network so setOnline(true) can restore it after a test has gone
        // offline.
        network = connectivity.getActiveNetworkInfo();
    }

    void setOnline(boolean online) {
        shadowOf(connectivity).setActiveNetworkInfo(online ? network : null);
    }

    /** Launches the splash, runs out its 5 s and returns the screen it opened, or null. */
    Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the splash's 5 s delay, so whatever screen it opens has been started by the time it
        // is read.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    String gm() {
        // A null default means null is returned until "gm" has been written.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.talbebex.smartnavigation", 0).getString("gm", null);
    }

    /** The offline toast, then after 2 s (not before) the dialog. */
    Dialog offlineDialog() {
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // Checks the timing: no dialog at 1.9 s, then one showing at 2.0 s.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // An AlertDialog shows its message in the view with id android.R.id.message.
        assertEquals("Make Sure Your Internet Connection", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void offlineYesRetriesTheSplash() {
        setOnline(false);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity first = controller.get();
        Dialog dialog = offlineDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Yes recreates the splash; the idle lets the old instance be destroyed and the new one
        // run its check.
        ShadowLooper.idleMainLooper();
        // A new splash ran its check again: a second toast, and still no screen opened.
        assertTrue(first.isDestroyed());
        // Two toasts: the first splash's and the new one's.
        assertEquals(2, ShadowToast.shownToastCount());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // After another 5 s the new splash shows its own dialog, not the first one, and neither
        // instance has opened a screen.
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void offlineNoClosesTheSplash() {
        setOnline(false);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = offlineDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // No finishes the splash rather than retrying.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void offlineBackBeforeTheDialogLeavesNoDialog() {
        setOnline(false);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back, then a full destroy, both before the 2 s delay has elapsed; the dialog posted for
        // that delay must then never show.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void firstLaunchTaskRunsOnlyOnFirstOnlineLaunch() {
        // Offline: "gm" is seeded with "0", the task waits and the first run is not used up.
        setOnline(false);
        // First offline launch: no screen opens, "gm" is seeded, and no log is written under the
        // task's tag.
        assertNull(launch());
        assertEquals("0", gm());
        assertTrue(ShadowLog.getLogsForTag("FirstLaunchTask").isEmpty());

        setOnline(true);
        // The first online launch opens the initialization screen, sets "gm" to "1" and logs the
        // task once.
        Intent next = launch();
        assertEquals(Color_InitializationAct.class.getName(), next.getComponent().getClassName());
        assertEquals("1", gm());
        assertEquals(1, ShadowLog.getLogsForTag("FirstLaunchTask").size());

        // Later launches go to the main list and leave the log count at one, so the task is not
        // run again.
        next = launch();
        assertEquals(NavBarCustomNavigationList.class.getName(), next.getComponent().getClassName());
        assertEquals("1", gm());
        assertEquals(1, ShadowLog.getLogsForTag("FirstLaunchTask").size());
    }
}
