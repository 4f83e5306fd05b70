/*
 * Starts the bar service with colour switched on in the shared preferences, then opens the colour
 * screen and acts on it. The actions are a swatch tap, a colour chosen in the picker dialog, two
 * swatch taps in a row, and switching colour off and back on through the tap-target prompt. Each
 * result is read three ways: the saved int, which tick image holds a drawable, and the bar colour
 * through barColor from the service's test. The dialog and prompt helpers are static so that each
 * test can call them on any screen.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List.Color_List_Option;

import static com.talbebex.smartnavigation.Custom_Navigation_List.Color_RegularServiceTest.barColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.talbebex.smartnavigation.Custom_Navigation_List.Color_RegularService;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/** The colour screen: swatches, the colour-picker dialog and the colour switch, seen on the bar. */
@RunWith(RobolectricTestRunner.class)
public class Color_NavBarColorOptionTest {
    SharedPreferences prefs;
    Color_RegularService service;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Shared Pref Emoji", 0);
        // commit writes synchronously, so the flag is stored before the service reads it during
        // create.
        prefs.edit().putBoolean("Color", true).commit();
        ShadowSettings.setCanDrawOverlays(true);
        // One service per test; every screen opened afterwards broadcasts to it.
        service = Robolectric.buildService(Color_RegularService.class).create().get();
    }

    /**
     * Depth-first search of a view tree; it returns the first t2.c_2 found in child order, or null
     * if there is none.
     */
    static t2.c_2 findPicker(View view) {
        if (view instanceof t2.c_2) return (t2.c_2) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                t2.c_2 found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // In the open picker dialog, touches a dot three rings right of the centre, then presses OK.
    // Returns the colour picked.
    public static int pickColourAndPressOk(int openedWith) {
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        t2.c_2 picker = findPicker(dialog.getWindow().getDecorView());
        // The dialog must open on the colour passed in.
        assertEquals(openedWith, picker.getSelectedColor());
        // Six dot radii is three dot diameters along the centre's row.
        float x = picker.centerX() + 6 * picker.dotRadius(), y = picker.centerY();
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        int picked = picker.getSelectedColor();
        // The picked colour must differ from the starting one, otherwise the later checks could
        // not show that OK applied it.
        assertNotEquals(openedWith, picked);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        return picked;
    }

    /**
     * Taps the prompt at the target's centre in window coordinates, for example (140, 220) for a
     * target at (100, 200) measuring 80 by 40, then runs 2 s of main-looper time so the prompt's
     * reaction completes.
     */
    static void tapPromptTarget(View prompt, View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        prompt.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        prompt.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    Color_NavBarColorOption open() {
        return Robolectric.buildActivity(Color_NavBarColorOption.class).setup().get();
    }

    @Test
    public void swatchTapReachesBar() {
        Color_NavBarColorOption screen = open();
        // The second swatch is blue.
        screen.colorLayout2.performClick();
        ShadowLooper.idleMainLooper();

        int blue = screen.getResources().getColor(com.talbebex.smartnavigation.R.color.color_blue);
        assertEquals(blue, prefs.getInt("isCheckedColorvalue", 0));
        assertNotNull(screen.tickImage2.getDrawable());
        // The tick moves from the first swatch to the second.
        assertNull(screen.tickImage1.getDrawable());
        assertEquals(blue, barColor(service));
    }

    @Test
    public void dialogOkStoresAndAppliesItsColour() {
        Color_NavBarColorOption screen = open();
        screen.colorPickerButton.performClick();
        int picked = pickColourAndPressOk(screen.selectedColor);

        assertEquals(picked, prefs.getInt("isCheckedColorvalue", 0));
        // A colour from the dialog puts the tick on the ninth image and removes it from the first.
        assertNotNull(screen.tickImage9.getDrawable());
        assertNull(screen.tickImage1.getDrawable());
        assertEquals(picked, barColor(service));
    }

    @Test
    public void tickMovesOnlyAsTheCodeSaysAndIsRestored() {
        Color_NavBarColorOption screen = open();
        // Two taps with no idle between them; only swatch 4 may end up ticked and on the bar, so
        // the last tap wins.
        screen.colorLayout5.performClick();
        screen.colorLayout4.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(screen.tickImage4.getDrawable());
        assertEquals(screen.getResources().getColor(com.talbebex.smartnavigation.R.color.color_4), barColor(service));

        // A new screen instance must restore the tick on swatch 4 from the saved choice, not on
        // the first swatch.
        Color_NavBarColorOption reopened = open();
        assertNotNull(reopened.tickImage4.getDrawable());
        assertNull(reopened.tickImage1.getDrawable());
    }

    @Test
    public void switchingOffClearsBarAndThePromptTurnsItBackOn() {
        // A custom colour saved in advance must return to the bar when colour is switched back on.
        prefs.edit().putInt("isCheckedColorvalue", 0xFF112233).commit();
        Color_NavBarColorOption screen = open();
        assertTrue(screen.colortoggle.isChecked());

        screen.colortoggle.performClick();
        // Two seconds of looper time let the prompt appear after the switch.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(prefs.getBoolean("Color", true));
        assertEquals(0, barColor(service));

        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        // The prompt is the last child added to the decor view.
        View prompt = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(prompt instanceof TapTargetView);
        tapPromptTarget(prompt, screen.colortoggle);
        assertTrue(screen.colortoggle.isChecked());
        // Switching back on through the prompt restores the saved colour on the bar.
        assertEquals(0xFF112233, barColor(service));
    }
}
