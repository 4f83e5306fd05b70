/*
 * Robolectric tests of the main list screen. Each test seeds the "MainCheck" flag in the "Shared
 * Pref Emoji" preferences before building the activity, then clicks the master switch or a tile.
 * It then reads what the shadows recorded: started or stopped service intents, started activities,
 * or the views the service's window manager holds. startedService turns a recorded start request
 * into a created and started service, so its bar view can be inspected as the system would leave
 * it.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.getkeepsafe.taptargetview.TapTargetView;

import com.talbebex.smartnavigation.Custom_Navigation_List.Color_List_Option.Color_NavBarColorOption;
import com.talbebex.smartnavigation.Custom_Navigation_List.Emoji_on_Navigation.Color_NavBarEmojiOnNavigation;
import com.talbebex.smartnavigation.Custom_Navigation_List.Gradient_on_Navigation.Color_NavBarGradientOnNavigation;
import com.talbebex.smartnavigation.Custom_Navigation_List.Payment.PremiumActivity;
import com.talbebex.smartnavigation.Custom_Navigation_List.SplashExit.Activity.ThankYouActivty;
import com.talbebex.smartnavigation.Custom_Navigation_List.musicvisualizer.NavBarMusicMainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

/** The main list: the master switch starts and stops the bar's service; the tiles open their screens. */
@RunWith(RobolectricTestRunner.class)
public class NavBarCustomNavigationListTest {
    /**
     * The application whose preferences and shadow are read throughout one test; its shadow keeps
     * queues of started and stopped service intents.
     */
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Grants overlay drawing before every test, because the bar checks below expect the
        // service to be able to add its view to the window manager.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * commit writes synchronously, so the value is in place before setup() runs create, start and
     * resume and the switch takes its starting state.
     */
    NavBarCustomNavigationList openList(boolean mainCheck) {
        app.getSharedPreferences("Shared Pref Emoji", 0).edit().putBoolean("MainCheck", mainCheck).commit();
        return Robolectric.buildActivity(NavBarCustomNavigationList.class).setup().get();
    }

    // The service the list asked for, created as the system would (onCreate and onResume may both
    // ask for it: Robolectric lists no running services).
    ServiceController<Color_RegularService> startedService() {
        // Pops the first queued start request and asserts that it names the regular service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Color_RegularService.class.getName(), started.getComponent().getClassName());
        // Drains any further queued starts, so a later assertNull(getNextStartedService()) only
        // sees requests made after this call.
        while (shadowOf(app).getNextStartedService() != null) { }
        // Builds the service from the same intent, then runs onStartCommand with flags 0 and start
        // id 1, the order the system uses after a start request.
        return Robolectric.buildService(Color_RegularService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void switchingOnStartsServiceAndItsBarAppears() {
        NavBarCustomNavigationList list = openList(false);
        assertFalse(list.mainToggle.isChecked());
        assertNull(shadowOf(app).getNextStartedService());

        list.mainToggle.performClick();
        // Runs main-looper work posted within the next 10 ms, so anything the switch's listener
        // posts has happened before the asserts.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);

        assertTrue(app.getSharedPreferences("Shared Pref Emoji", 0).getBoolean("MainCheck", false));
        Color_RegularService service = startedService().get();
        assertTrue(service.navBarView.isAttachedToWindow());
        // The bar must be both attached to a window and registered with the service's window
        // manager shadow; either check alone could pass without the bar really being added.
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews().contains(service.navBarView));
    }

    @Test
    public void switchingOffStopsServiceAndRemovesBar() {
        NavBarCustomNavigationList list = openList(true);
        assertTrue(list.mainToggle.isChecked());
        // The service is created before switching off, so there is a live bar for the stop to
        // remove.
        ServiceController<Color_RegularService> controller = startedService();

        list.mainToggle.performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);

        assertFalse(app.getSharedPreferences("Shared Pref Emoji", 0).getBoolean("MainCheck", true));
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(Color_RegularService.class.getName(), stopped.getComponent().getClassName());
        // destroy runs onDestroy, as the system would after the stop request; only after it is the
        // bar expected to be detached.
        Color_RegularService service = controller.destroy().get();
        assertFalse(service.navBarView.isAttachedToWindow());
        // Switching off must not also queue a fresh start.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void promptAfterSwitchingOffTurnsItBackOn() {
        NavBarCustomNavigationList list = openList(true);
        startedService();
        list.mainToggle.performClick();
        // Two seconds give the prompt time to appear; it is added as the last child of the decor
        // view, which the next lines pick out.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ViewGroup decor = (ViewGroup) list.getWindow().getDecorView();
        View prompt = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(prompt instanceof TapTargetView);

        // The user taps the prompt's target: the switch under it.
        int[] at = new int[2];
        list.mainToggle.getLocationInWindow(at);
        // Centre of the switch in window coordinates: its top-left from getLocationInWindow plus
        // half its width and height.
        float x = at[0] + list.mainToggle.getWidth() / 2f, y = at[1] + list.mainToggle.getHeight() / 2f;
        // A down and an up at the same point, delivered to the prompt, count as a tap on its
        // target.
        prompt.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        prompt.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertTrue(list.mainToggle.isChecked());
        assertTrue(app.getSharedPreferences("Shared Pref Emoji", 0).getBoolean("MainCheck", false));
        // The reopened switch must queue a new start request for the service; startedService
        // asserts it.
        startedService();
    }

    @Test
    public void tilesOpenTheirScreensOneAfterAnother() {
        NavBarCustomNavigationList list = openList(true);
        // Each click queues one activity intent and getNextStartedActivity pops them in order, so
        // each assert checks only the tile just clicked.
        list.colorButton.performClick();
        assertEquals(Color_NavBarColorOption.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        list.gradientColorButton.performClick();
        assertEquals(Color_NavBarGradientOnNavigation.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        list.emojiButton.performClick();
        assertEquals(Color_NavBarEmojiOnNavigation.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // None of these tiles leaves the screen's dialog showing.
        assertFalse(list.dialog.isShowing());
    }

    @Test
    public void musicTileAsksForMicrophoneFirst() {
        NavBarCustomNavigationList list = openList(true);
        list.musicVizButton.performClick();
        // Without RECORD_AUDIO the click asks for it; Robolectric records that request as a
        // started activity with the permission-request action and request code 200.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(list).getNextStartedActivity().getAction());
        assertEquals(200, shadowOf(list).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        // Once the permission is granted, the same click skips the request and opens the music
        // screen.
        list.musicVizButton.performClick();
        assertEquals(NavBarMusicMainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vipAndBackOpenTheirScreens() {
        NavBarCustomNavigationList list = openList(true);
        list.vipButton.performClick();
        assertEquals(PremiumActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        list.backButton.performClick();
        assertEquals(ThankYouActivty.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // Back opens the thank-you screen and also finishes the list.
        assertTrue(list.isFinishing());
    }
}
