/*
 * Robolectric tests for the gradient screen: taps on its three ColorSeekBars recolour the preview,
 * the shape switch stores linear or radial, set either opens PremiumActivity or, after a gradient
 * purchase, stores the colours and positions and has Color_RegularService draw them, and back
 * turns gradient off unless some access was bought. touch() sends a real down and up pair at a
 * chosen fraction of a bar's colour row. Colours are compared through the GradientDrawable colour
 * array of the preview and of the bar's view.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List.Gradient_on_Navigation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.talbebex.smartnavigation.Custom_Navigation_List.Color_RegularService;
import com.talbebex.smartnavigation.Custom_Navigation_List.Payment.PremiumActivity;
import com.talbebex.smartnavigation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/** The gradient screen: the three colour bars, set, the switch and back. */
@RunWith(RobolectricTestRunner.class)
public class GradientScreenTest {

    SharedPreferences prefs() {
        // The same preference file the screen and the service use.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Shared Pref Emoji", 0);
    }

    Color_NavBarGradientOnNavigation open() {
        Color_NavBarGradientOnNavigation screen = Robolectric.buildActivity(Color_NavBarGradientOnNavigation.class).setup().get();
        // The screen posts its seek bar setup; until this runs the bars do not have their stored
        // positions.
        ShadowLooper.idleMainLooper(); // runs the posted seek bar setup
        return screen;
    }

    /** A finger put down on the bar's colour row at the given fraction of its width. */
    static void touch(ColorSeekBar bar, float fraction) {
        long t = SystemClock.uptimeMillis();
        // Interpolates across the colour row: with barLeft 20 and barRight 220, a fraction of 0.5
        // gives x = 120.
        float x = bar.barLeft() + (bar.barRight() - bar.barLeft()) * fraction;
        // Down and up share one point and come 50 ms apart, so the bar sees a tap rather than a
        // drag.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.rowCenter(false), 0);
        bar.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, bar.rowCenter(false), 0);
        bar.dispatchTouchEvent(up);
    }

    /** Reports a payment the way the payment screen's checkout does. */
    static void buy(String purchaseType) {
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        premium.purchaseType = purchaseType;
        premium.onPaymentSuccess("pay_test");
    }

    static int[] previewColors(Color_NavBarGradientOnNavigation screen) {
        // The preview's background is a GradientDrawable whose colour array lists bar one, two and
        // three in order.
        return ((GradientDrawable) screen.navGradientLayout.getBackground()).getColors();
    }

    @Test
    public void movingABarRecoloursThePreview() {
        Color_NavBarGradientOnNavigation screen = open();
        int[] before = previewColors(screen);
        touch(screen.twoSeekBar, 0.5f);
        int[] after = previewColors(screen);
        // Bar two drives only the middle colour: index 1 changes to the bar's colour and index 0
        // stays as it was.
        assertNotEquals(before[1], after[1]);
        assertEquals(screen.twoSeekBar.getColor(), after[1]);
        assertEquals(before[0], after[0]);
    }

    @Test
    public void shapeSwitchStoresAndRedrawsRadialThenLinear() {
        Color_NavBarGradientOnNavigation screen = open();
        // The switch starts checked, meaning linear.
        assertTrue(screen.shapeToggle.isChecked());
        screen.shapeToggle.performClick();
        // Each click stores the new shape and redraws: unchecked gives radial with linear_grad
        // false, checked again gives linear.
        assertFalse(prefs().getBoolean("linear_grad", true));
        assertEquals(GradientDrawable.RADIAL_GRADIENT, ((GradientDrawable) screen.navGradientLayout.getBackground()).getGradientType());
        screen.shapeToggle.performClick();
        assertTrue(prefs().getBoolean("linear_grad", false));
        assertEquals(GradientDrawable.LINEAR_GRADIENT, ((GradientDrawable) screen.navGradientLayout.getBackground()).getGradientType());
    }

    @Test
    public void setWithoutAccessOpensPremiumAndStoresNothing() {
        Color_NavBarGradientOnNavigation screen = open();
        touch(screen.oneSeekBar, 0.3f);
        screen.findViewById(R.id.dsetbtn).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), next.getComponent().getClassName());
        // Set without access writes nothing: no colour, no position and no Gradient flag.
        assertFalse(prefs().contains("colorone"));
        assertFalse(prefs().contains("onepos"));
        assertFalse(prefs().contains("Gradient"));
    }

    @Test
    public void setWithTheGradientPurchaseReachesTheBar() {
        buy("IS_GRADIENT_ACCESS");
        ShadowSettings.setCanDrawOverlays(true);
        Color_RegularService service = Robolectric.buildService(Color_RegularService.class).create().get();
        Color_NavBarGradientOnNavigation screen = open();
        // Gradient is switched on before the colours are picked.
        screen.gradientToggle.performClick();
        touch(screen.oneSeekBar, 0.2f);
        touch(screen.twoSeekBar, 0.5f);
        // Three different points, so the three stored colours can be told apart in the order
        // checks.
        touch(screen.threeSeekBar, 0.8f);
        // The switch starts on linear, so one click makes the bar radial.
        screen.shapeToggle.performClick();
        screen.findViewById(R.id.dsetbtn).performClick();
        ShadowLooper.idleMainLooper();

        // The screen's colour fields must match the bar's colour array in order.
        int[] colors = {screen.colorOne, screen.colorTwo, screen.colorThree};
        GradientDrawable bar = (GradientDrawable) service.navImage.getDrawable();
        assertArrayEquals(colors, bar.getColors());
        assertEquals(GradientDrawable.RADIAL_GRADIENT, bar.getGradientType());

        // Stored for the next start: a restarted service and a reopened screen read it back.
        assertEquals(50, prefs().getInt("twopos", 0));
        Color_RegularService restarted = Robolectric.buildService(Color_RegularService.class).create().get();
        // A newly created service draws the same colours, read back from the preferences.
        assertArrayEquals(colors, ((GradientDrawable) restarted.navImage.getDrawable()).getColors());
        Color_NavBarGradientOnNavigation reopened = open();
        assertArrayEquals(colors, previewColors(reopened));
        // The reopened screen also puts bar two's thumb back at the stored position.
        assertEquals(50, reopened.twoSeekBar.colorBarPosition);
    }

    @Test
    public void backWithoutAccessTurnsGradientOff() {
        prefs().edit().putBoolean("Gradient", true).commit();
        Color_NavBarGradientOnNavigation screen = open();
        assertTrue(screen.gradientToggle.isChecked());
        screen.findViewById(R.id.actionbackbtn).performClick();
        assertTrue(screen.isFinishing());
        // Without access, back writes Gradient false (the default of true proves the write) and
        // broadcasts GradientNavBar.
        assertFalse(prefs().getBoolean("Gradient", true));
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("GradientNavBar", sent.getStringExtra("which"));
    }

    @Test
    public void backWithVipKeepsGradientOn() {
        // VIP access is enough for back to leave the Gradient flag on.
        buy("IS_VIP_ACCESS");
        prefs().edit().putBoolean("Gradient", true).commit();
        Color_NavBarGradientOnNavigation screen = open();
        screen.findViewById(R.id.actionbackbtn).performClick();
        assertTrue(prefs().getBoolean("Gradient", false));
    }
}
