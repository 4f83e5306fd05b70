/*
 * Runs the bar service and the battery screen in one test application, so the screen's clicks
 * reach the service's views through broadcasts handled when the main looper is idled. One test
 * switches battery on, clicks each of the five style rows, checks which of the three meters is
 * visible and the line meter's style, then switches battery off. The other picks a row, leaves the
 * screen, and checks that only that row is highlighted when the screen is built again.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List.Battery_on_Navigation;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.talbebex.smartnavigation.Custom_Navigation_List.Color_RegularService;
import com.talbebex.smartnavigation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/** The battery screen: its five rows as the bar shows them, and the saved row on reopening. */
@RunWith(RobolectricTestRunner.class)
public class BatteryScreenTest {

    @Test
    public void eachRowReachesTheBarsBatteryViewAndOffHidesThem() {
        // Overlay permission is granted first, since without it the service builds no bar to
        // check.
        ShadowSettings.setCanDrawOverlays(true);
        Color_RegularService bar = Robolectric.buildService(Color_RegularService.class).create().get();
        Color_NavBarBatteryOnNavigation screen = Robolectric.buildActivity(Color_NavBarBatteryOnNavigation.class).setup().get();
        View[] views = {bar.batteryText, bar.batteryProgress, bar.lineProgress};
        // The first toggle click switches battery on; the second, at the end, switches it off so
        // all three views become GONE.
        screen.batteryToggle.performClick();
        ShadowLooper.idleMainLooper();
        // Row by row: the one view the bar shows, and the circle's style where it is the circle.
        View[] shown = {bar.batteryProgress, bar.lineProgress, bar.lineProgress, bar.lineProgress, bar.batteryText};
        // -1 marks rows whose shown view is not the line meter, so the style check is skipped; row
        // 2, for example, shows lineProgress with style 2.
        int[] circleStyle = {-1, 0, 2, 1, -1};
        for (int row = 0; row < 5; row++) {
            screen.batteryLayouts[row].performClick();
            ShadowLooper.idleMainLooper();
            for (View view : views) {
                assertEquals("row " + row, view == shown[row] ? View.VISIBLE : View.GONE, view.getVisibility());
            }
            if (circleStyle[row] >= 0) {
                assertEquals(circleStyle[row], bar.lineProgress.style);
            }
        }
        screen.batteryToggle.performClick();
        ShadowLooper.idleMainLooper();
        for (View view : views) {
            assertEquals(View.GONE, view.getVisibility());
        }
    }

    /**
     * Reads a row's background colour; it throws ClassCastException if the background is not a
     * ColorDrawable.
     */
    static int background(View row) {
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    @Test
    public void theSavedRowIsHighlightedOnReopening() {
        Color_NavBarBatteryOnNavigation screen = Robolectric.buildActivity(Color_NavBarBatteryOnNavigation.class).setup().get();
        screen.batteryLayouts[3].performClick();
        // Leaving the screen here means the new instance must read row 3 back from saved state.
        screen.onBackPressed();
        screen = Robolectric.buildActivity(Color_NavBarBatteryOnNavigation.class).setup().get();
        int highlight = screen.getResources().getColor(R.color.colorPrimary);
        for (int row = 0; row < 5; row++) {
            // Exactly row 3, and no other, carries the primary colour.
            assertEquals("row " + row, row == 3, background(screen.batteryLayouts[row]) == highlight);
        }
    }
}
