/*
 * Creates Color_RegularService with different saved preferences and checks the overlay views it
 * draws, then sends broadcasts as the settings screens do and checks how those views change. Each
 * broadcast goes through the application and is followed by a main-looper idle, so the service's
 * receiver has run before the assertions. barColor, send and sendWhich are public static so the
 * screen tests can reuse them. The last tests cover a missing overlay permission and the service
 * restarting while it is switched on.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The bar's service: draws the saved settings on start and applies the screens' broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class Color_RegularServiceTest {
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The same preferences file that the screens write to.
        prefs = app.getSharedPreferences("Shared Pref Emoji", 0);
        // Most tests need the bar to be built; the no-permission test turns this back off.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * Returns navImage's background colour, or 0 when there is no background; a non-ColorDrawable
     * background throws ClassCastException.
     */
    public static int barColor(Color_RegularService service) {
        return service.navImage.getBackground() == null ? 0 : ((ColorDrawable) service.navImage.getBackground()).getColor();
    }

    /**
     * Idling after the broadcast makes the receivers run before this method returns.
     */
    public static void send(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    /**
     * A "getting_data" broadcast whose "which" names the setting the service should read again.
     */
    public static void sendWhich(String which) {
        send(new Intent("getting_data").putExtra("which", which));
    }

    @Test
    public void colorBroadcastAfterSavedColourChangesBar() {
        Color_RegularService service = Robolectric.buildService(Color_RegularService.class).create().get();
        // Colour is off by default, so there is no background and the result is 0.
        assertEquals(0, barColor(service));

        // Saving alone leaves the bar unchanged; only the broadcast makes the service read the
        // preferences again.
        prefs.edit().putBoolean("Color", true).putInt("isCheckedColorvalue", 0xFF123456).commit();
        sendWhich("ColorNavBar");
        assertEquals(0xFF123456, barColor(service));
    }

    @Test
    public void savedColourIsDrawnAtStartAndClearedWhenColourIsOff() {
        prefs.edit().putBoolean("Color", true).putInt("isCheckedColorvalue", 0xFF654321).commit();
        Color_RegularService service = Robolectric.buildService(Color_RegularService.class).create().get();
        assertEquals(0xFF654321, barColor(service));

        // With colour switched off, the broadcast removes the background, so the result is 0.
        prefs.edit().putBoolean("Color", false).commit();
        sendWhich("ColorNavBar");
        assertEquals(0, barColor(service));
    }

    @Test
    public void savedGradientAndStickersWithTheirMarginsAreDrawnAtStart() {
        // Three gradient colours, plus the stickers switched on with start and end margins of 30
        // and 40.
        prefs.edit().putBoolean("Gradient", true).putInt("colorone", 0xFF000001).putInt("colortwo", 0xFF000002)
                .putInt("colorthree", 0xFF000003).putBoolean("EmojiCheck", true)
                .putInt("margin_start", 30).putInt("margin_end", 40).commit();
        Color_RegularService service = Robolectric.buildService(Color_RegularService.class).create().get();

        // The gradient holds the saved colours in the order one, two, three.
        assertArrayEquals(new int[] {0xFF000001, 0xFF000002, 0xFF000003}, ((GradientDrawable) service.navImage.getDrawable()).getColors());
        assertEquals(View.VISIBLE, service.emojiOneView.getVisibility());
        assertEquals(30, ((FrameLayout.LayoutParams) service.emojiOneView.getLayoutParams()).getMarginStart());
        assertEquals(40, ((FrameLayout.LayoutParams) service.emojiThreeView.getLayoutParams()).getMarginEnd());
    }

    @Test
    public void savedBundledImageIsDrawnAtStart() {
        // image_pos 1 selects a bundled image; the check is only that a bitmap was drawn.
        prefs.edit().putBoolean("Image", true).putInt("image_pos", 1).commit();
        Color_RegularService service = Robolectric.buildService(Color_RegularService.class).create().get();
        assertNotNull(((BitmapDrawable) service.navImage.getDrawable()).getBitmap());
    }

    @Test
    public void batteryLevelShowsInBar() {
        // Style 3 shows the text meter.
        prefs.edit().putBoolean("Battery", true).putInt("sp_battery_style", 3).commit();
        Color_RegularService service = Robolectric.buildService(Color_RegularService.class).create().get();
        assertEquals(View.VISIBLE, service.batteryText.getVisibility());

        // Level 57 appears as "57%" and as 57 on both progress meters, including the ones that are
        // hidden.
        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57));
        assertEquals("57%", service.batteryText.getText().toString());
        assertEquals(57, service.batteryProgress.getProgress());
        assertEquals(57, service.lineProgress.progress);
    }

    @Test
    public void batteryStyleBroadcastShowsThatMeter() {
        // With no style saved, the circle meter batteryProgress is shown.
        prefs.edit().putBoolean("Battery", true).commit();
        Color_RegularService service = Robolectric.buildService(Color_RegularService.class).create().get();
        assertEquals(View.VISIBLE, service.batteryProgress.getVisibility());

        // Style 1 hides the circle meter and shows the line meter with style 1.
        send(new Intent("getting_data").putExtra("which", "BatteryNavBar").putExtra("battery_style", 1));
        assertEquals(View.GONE, service.batteryProgress.getVisibility());
        assertEquals(View.VISIBLE, service.lineProgress.getVisibility());
        assertEquals(1, service.lineProgress.style);
    }

    @Test
    public void withoutOverlayPermissionNoBarAndBatteryAsksForRestart() {
        ShadowSettings.setCanDrawOverlays(false);
        Color_RegularService service = Robolectric.buildService(Color_RegularService.class).create().get();
        // Without overlay permission no bar view is created.
        assertNull(service.navBarView);

        // A battery change with no bar shows a toast instead of updating views.
        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 40));
        assertEquals("Restart the application", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whileSwitchedOnItKeepsRunningAndRestartsWhenDestroyed() {
        prefs.edit().putBoolean("MainCheck", true).commit();
        ServiceController<Color_RegularService> controller = Robolectric.buildService(Color_RegularService.class).create();
        // With MainCheck saved as true, the maintoggle broadcast does not stop the service.
        sendWhich("maintoggle");
        assertNull(shadowOf(app).getNextStoppedService());

        // Destroying detaches the bar view and starts the service again.
        Color_RegularService service = controller.destroy().get();
        assertFalse(service.navBarView.isAttachedToWindow());
        assertEquals(Color_RegularService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
