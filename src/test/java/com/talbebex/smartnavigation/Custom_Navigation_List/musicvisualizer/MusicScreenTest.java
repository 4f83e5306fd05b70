/*
 * Tests the music screen by feeding the Visualizer shadow a known waveform and recording the lines
 * the view draws. capture switches Viz on, installs a source that fills sample i with i*7 cast to
 * a byte, and triggers one capture; draw replays onDraw on a recording Canvas. Expected
 * coordinates are recomputed from the same captured bytes, which pins the layout of the three
 * drawing modes that clicks on the view cycle through and the 10..256 bar clamp. The last test
 * ties the Viz setting saved on back to the music purchase.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List.musicvisualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;

import com.talbebex.smartnavigation.Custom_Navigation_List.Payment.PremiumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowVisualizer;

import java.util.ArrayList;
import java.util.List;

/** The music screen: the captured waveform as the view draws it, and the "Viz" switch. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MusicScreenTest.CaptureSizes.class)
public class MusicScreenTest {
    NavBarMusicMainActivity screen;
    /**
     * The very array the source filled, kept so expected positions and amplitudes can be computed
     * from it.
     */
    byte[] captured;

    /** Robolectric's Visualizer lacks the native capture-size range; a device's is 128..1024. */
    @Implements(Visualizer.class)
    public static class CaptureSizes extends ShadowVisualizer {
        @Implementation
        protected static int[] getCaptureSizeRange() {
            // Registered through @Config on the test class, so every Visualizer the screen creates
            // in these tests reports this range.
            return new int[] {128, 1024};
        }
    }

    @Before
    public void open() {
        screen = Robolectric.buildActivity(NavBarMusicMainActivity.class).setup().get();
    }

    /** Switches the capture on and delivers one waveform as Visualizer would. */
    void capture() {
        screen.vizToggle.performClick();
        // The shadow of the visualizer the screen created when its switch turned on.
        ShadowVisualizer visualizer = Shadow.extract(screen.visualizer);
        visualizer.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] waveform) {
                // unsigned 8-bit samples, 128 silence
                for (int i = 0; i < waveform.length; i++) {
                    // The cast wraps modulo 256: for i = 37, 259 becomes 3, which reads unsigned
                    // as 3 and has amplitude |3 - 128| = 125.
                    waveform[i] = (byte) (i * 7);
                }
                // Kept as the same reference, so assertSame can check that the view holds the
                // array itself rather than a copy.
                captured = waveform;
                // 0 is Visualizer.SUCCESS.
                return 0;
            }
        });
        visualizer.triggerDataCapture();
    }

    /** Every line the view draws, as {x0, y0, x1, y1}; the unused, all-zero points draw nothing. */
    static List<float[]> draw(NavBarMainActivityMusicView view) {
        final List<float[]> lines = new ArrayList<>();
        // The overrides record coordinates instead of painting, so the bitmap only gives the
        // canvas the view's size.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
                lines.add(new float[] {x0, y0, x1, y1});
            }

            @Override
            public void drawLines(float[] pts, Paint paint) {
                // Points come in groups of four, x0 y0 x1 y1; a trailing group shorter than four
                // is not read.
                for (int i = 0; i + 3 < pts.length; i += 4) {
                    if (pts[i] != 0 || pts[i + 1] != 0 || pts[i + 2] != 0 || pts[i + 3] != 0) lines.add(new float[] {pts[i], pts[i + 1], pts[i + 2], pts[i + 3]});
                }
            }
        };
        view.onDraw(canvas);
        return lines;
    }

    /** How far sample i is from silence, 0..128. */
    int amplitude(int i) {
        // & 0xFF reads the byte unsigned: byte 0 gives 128 and amplitude 0, byte -128 gives 128
        // and amplitude 0 too.
        return Math.abs((captured[i] & 0xFF) - 128);
    }

    @Test
    public void capturedWaveformIsDrawnInEachMode() {
        capture();
        NavBarMainActivityMusicView view = screen.musicView;
        assertSame(captured, view.waveform);
        int w = view.getWidth(), h = view.getHeight(), n = captured.length;
        // n must reach 1013 because mode 2 reads up to sample ceil(119 * 8.5) = 1012.
        assertTrue(w > 0 && h > 0 && n >= 1013);

        // 0: a line through the samples, silence on the middle, 0 at the top, 255 at the bottom
        List<float[]> lines = draw(view);
        for (int i = 0; i < n - 1; i++) {
            float[] line = lines.get(i);
            // Integer arithmetic spreads the n samples over the width, from x = 0 at i = 0 to x =
            // w at the last line.
            assertEquals(w * i / (n - 1), line[0], 0);
            // Integer division: a sample of 128 lands on h / 2, and 0 lands on the top when h is
            // even.
            assertEquals(h / 2 + h / 2 * ((captured[i] & 0xFF) - 128) / 128, line[1], 0);
        }

        // 1: one bar per column up from the bottom, as tall as the sample is loud
        view.performClick();
        lines = draw(view);
        // One bar per unit of density, truncated to an int.
        assertEquals((int) view.density, lines.size());
        for (int k = 0; k < lines.size(); k++) {
            float[] bar = lines.get(k);
            // Bar k takes sample ceil(k * n / density); e.g. n = 1024 and density 50 give, for k =
            // 3, ceil(61.44) = 62.
            int sample = (int) Math.ceil(k * ((float) n / view.density));
            // Each bar stands at the centre of its column, starting from the bottom edge h.
            assertEquals((k + 0.5f) * w / view.density, bar[0], 0.01);
            assertEquals(h, bar[1], 0);
            // Its top is h minus the amplitude scaled to the full height, allowed one pixel of
            // rounding.
            assertEquals(h - h * amplitude(sample) / 128, bar[3], 1);
        }

        // 2: 120 spokes out from a circle, every 3 degrees, a quarter of the height at most
        // (a sample of 0 turns inwards)
        view.performClick();
        lines = draw(view);
        assertEquals(120, lines.size());
        for (int k = 0; k < 120; k++) {
            float[] spoke = lines.get(k);
            // Spoke k takes sample ceil(k * 8.5): k = 1 gives 9, k = 119 gives 1012.
            int sample = (int) Math.ceil(k * 8.5);
            // The spoke's length outwards: the distance of its end from the centre minus that of
            // its start.
            double out = Math.hypot(spoke[2] - w / 2, spoke[3] - h / 2) - Math.hypot(spoke[0] - w / 2, spoke[1] - h / 2);
            assertEquals(captured[sample] == 0 ? -h / 4 : h / 4 * amplitude(sample) / 128, out, 1);
            double angle = Math.atan2(spoke[1] - h / 2, spoke[0] - w / 2);
            // IEEEremainder folds the angle difference into (-π, π], so an angle of 0 and one of
            // 2π both count as a match.
            assertEquals(0, Math.IEEEremainder(angle - Math.toRadians(3 * k), 2 * Math.PI), 0.01);
        }
        view.performClick();
        // A third click wraps back to mode 0.
        assertEquals(0, view.visualizerMode);
    }

    @Test
    public void densityKeepsTo10To256Bars() {
        capture();
        NavBarMainActivityMusicView view = screen.musicView;
        // Mode 1 draws one line per bar, so the number of lines drawn is the bar count.
        view.performClick();
        float[] asked = {5, 100, 300};
        // 5 is raised to 10, 100 stays, and 300 is capped at 256.
        int[] bars = {10, 100, 256};
        for (int i = 0; i < asked.length; i++) {
            view.setDensity(asked[i]);
            assertEquals(bars[i], draw(view).size());
        }
    }

    @Test
    public void vizSwitchStartsAndStopsCaptureAndBackKeepsItOnlyWithTheMusicPurchase() {
        SharedPreferences prefs = screen.getSharedPreferences("Shared Pref Emoji", 0);
        screen.vizToggle.performClick();
        // Switching on enables capture and stores Viz true; switching off disables it and stores
        // false.
        assertTrue(screen.visualizer.getEnabled());
        assertTrue(prefs.getBoolean("Viz", false));
        screen.vizToggle.performClick();
        assertFalse(screen.visualizer.getEnabled());
        assertFalse(prefs.getBoolean("Viz", true));
        screen.vizToggle.performClick();
        // Back with Viz on but no music purchase finishes the screen and stores Viz false.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertFalse(prefs.getBoolean("Viz", true));

        // The music purchase, reported as the payment client reports it to PremiumActivity.
        PremiumActivity shop = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        shop.purchaseType = "IS_MUSIC_ACCESS";
        // onPaymentSuccess with the music purchaseType stores the purchase, which the next screen
        // reads.
        shop.onPaymentSuccess("pay_test");
        screen = Robolectric.buildActivity(NavBarMusicMainActivity.class).setup().get();
        screen.vizToggle.performClick();
        screen.onBackPressed();
        // With the purchase stored, back leaves Viz on.
        assertTrue(prefs.getBoolean("Viz", false));
    }
}
