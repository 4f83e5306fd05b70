/*
 * Robolectric tests that drive the emoji screen through real clicks and check what reaches its
 * preview slots, the bar copy, shared preferences, broadcasts and the running
 * Color_RegularService. A fresh screen is built before every test. Stickers are compared by the
 * centre pixel of a drawable drawn into a bitmap, against the same pixel of the asset file the
 * screen names. Image loads finish off the main thread, so settle() alternates looper idling with
 * short sleeps until their results are posted. The access test chains three components: set first
 * opens PremiumActivity, a reported emoji purchase then lets set store margins and broadcast, and
 * the service shows the result. Native graphics mode is needed because shown() draws into real
 * bitmaps.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List.Emoji_on_Navigation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talbebex.smartnavigation.Custom_Navigation_List.Color_RegularService;
import com.talbebex.smartnavigation.Custom_Navigation_List.Payment.PremiumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import app.obvotix.IntPair;

/** The emoji screen: sticker strips, the left/right moves, and set with and without access. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmojiScreenTest {
    /**
     * Replaced before each test, so margins, the active pen and the sheet state never carry over
     * between tests.
     */
    Color_NavBarEmojiOnNavigation screen;

    @Before
    public void open() {
        // setup() runs create, start and resume, so every test starts on a visible, resumed
        // screen.
        screen = Robolectric.buildActivity(Color_NavBarEmojiOnNavigation.class).setup().get();
    }

    /** Centre pixel of what a view shows (the stickers are plain squares of different colours). */
    static int shown(ImageView view) {
        Drawable d = view.getDrawable();
        // A view with no drawable gives 0, which fails against any sticker colour that is not 0
        // itself.
        if (d == null) return 0;
        // The bitmap takes the drawable's intrinsic size, so this needs a drawable that reports a
        // positive width and height, as a decoded image does.
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        // Drawing through a Canvas renders what the view would show; for a 64 by 64 sticker the
        // sample is pixel (32, 32).
        d.draw(new Canvas(b));
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    int sticker(int index) throws Exception {
        // Decodes the asset straight from the file the screen lists, so the expected colour does
        // not depend on the screen's own loading path.
        Bitmap b = BitmapFactory.decodeStream(screen.getAssets().open("smiley_stickers/" + screen.stickerNames[index]));
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Lets Glide's loads finish and reach the views. */
    static void settle() throws Exception {
        // Sixty rounds of idling plus a 25 ms sleep give background loads about 1.5 s to post
        // their results, and each idle runs whatever they posted.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    /** Taps sticker `index` in a strip, as a finger on its row would. */
    static void tap(RecyclerView strip, int index) throws Exception {
        ((ViewGroup) strip.findViewHolderForAdapterPosition(index).itemView).getChildAt(0).performClick();
        // Waiting here means every tap returns only after the load it started has reached the
        // views.
        settle();
    }

    @Test
    public void stickerTapInActiveStripFillsPreviewAndBarCopy() throws Exception {
        // The three arrays share one index: 0 is the left slot, 1 the centre and 2 the right.
        RecyclerView[] strips = {screen.leftRecycler, screen.centerRecycler, screen.rightRecycler};
        View[] pens = {screen.leftPen, screen.centerPen, screen.rightPen};
        // For each slot, element 0 is the large preview and element 1 is its copy on the small
        // bar.
        ImageView[][] slots = {{screen.emojiOne, screen.navEmojiOne}, {screen.emojiTwo, screen.navEmojiTwo},
                {screen.emojiThree, screen.navEmojiThree}};
        for (int pen = 0; pen < 3; pen++) {
            // Clicking a pen makes its strip the active one; only taps in that strip change its
            // slot.
            pens[pen].performClick();
            // a tap in a strip that is not the active one changes nothing
            tap(strips[(pen + 1) % 3], 3);
            // A slot still shows sticker 1, the one it starts with; for pen 0 the tap went to the
            // centre strip, for pen 2 to the left one.
            assertEquals(sticker(1), shown(slots[pen][0]));
            assertEquals(sticker(1), shown(slots[pen][1]));

            // The sheet is expanded first so the assertion below can show that a sticker tap
            // collapses it.
            screen.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            ShadowLooper.idleMainLooper();
            assertEquals(BottomSheetBehavior.STATE_EXPANDED, screen.bottomSheet.getState());
            // The centre strip is tapped at index 0 and the others at index 3; the expected colour
            // is read from the same index.
            tap(strips[pen], pen == 1 ? 0 : 3);
            int expected = sticker(pen == 1 ? 0 : 3);
            assertEquals(expected, shown(slots[pen][0]));
            assertEquals(expected, shown(slots[pen][1]));
            // A tap in the active strip both fills the slot and collapses the sheet.
            assertEquals(BottomSheetBehavior.STATE_COLLAPSED, screen.bottomSheet.getState());
        }
    }

    /** Applied margin after each of: down, down, up, up, up (the slot starts at margin 0). */
    static int[] moves(View down, View up, ImageView bar, boolean start) {
        // With a step of 10 the expected margins are 0 (stays at 0), max − 10 (wraps to max, then
        // steps), max, max (stays at max), then 10 (wraps to 0, then steps).
        View[] presses = {down, down, up, up, up};
        int[] applied = new int[presses.length];
        for (int i = 0; i < presses.length; i++) {
            presses[i].performClick();
            // The cast holds because the bar slots sit in a FrameLayout.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bar.getLayoutParams();
            // The left slot is measured by its start margin and the right slot by its end margin.
            applied[i] = start ? lp.getMarginStart() : lp.getMarginEnd();
        }
        return applied;
    }

    @Test
    public void movesWrapAtZeroAndAtTheMaximumAndTheSeekBarSetsBothMargins() {
        // Every expected margin is written in terms of the bar's maximum, so the test holds for
        // any maximum that is larger than 20.
        int max = screen.seekBar.getMax();
        // Below 0 the slot stays at 0 and the next press starts from the maximum; past the
        // maximum it stays there and the next press starts from 0.
        int[] expected = {0, max - 10, max, max, 10};
        // The left slot's start margin: left shrinks it.
        assertArrayEquals(expected, moves(screen.leftButton, screen.rightButton, screen.navEmojiOne, true));
        // The right slot's end margin: right shrinks it.
        screen.emojiThree.performClick();
        // emojiThree was clicked just before, making the right slot the one the buttons move; it
        // also starts at margin 0, so the same five values are expected.
        assertArrayEquals(expected, moves(screen.rightButton, screen.leftButton, screen.navEmojiThree, false));
        // The bar is reversed: a full bar is margin 0.
        screen.seekBar.setProgress(max - 30);
        assertEquals(30, ((FrameLayout.LayoutParams) screen.navEmojiOne.getLayoutParams()).getMarginStart());
        assertEquals(30, ((FrameLayout.LayoutParams) screen.navEmojiThree.getLayoutParams()).getMarginEnd());
        // Dragged empty, the bar gives the largest margin.
        screen.onProgressChanged(screen.seekBar, 0, true);
        assertEquals(max, ((FrameLayout.LayoutParams) screen.navEmojiOne.getLayoutParams()).getMarginStart());
    }

    Intent lastBroadcast() {
        java.util.List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Returns null when nothing was sent, so the test can compare identities before and after
        // a click.
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    @Test
    public void setWithoutAccessOpensPremiumAndWithTheEmojiPurchaseReachesTheBar() throws Exception {
        // Overlay permission is granted before the service is created, so the service's create
        // already sees it.
        ShadowSettings.setCanDrawOverlays(true);
        Color_RegularService service = Robolectric.buildService(Color_RegularService.class).create().get();
        // The same preference file the screen writes; mode 0 is MODE_PRIVATE.
        SharedPreferences prefs = screen.getSharedPreferences("Shared Pref Emoji", 0);
        // Turning emoji on stores EmojiCheck as true at once, before anything is set.
        screen.emojiToggle.performClick();
        assertTrue(prefs.getBoolean("EmojiCheck", false));
        // The left strip is active when the screen opens, so sticker 3 goes into slot one.
        tap(screen.leftRecycler, 3);
        // Two right presses on slot one raise its start margin 0 → 10 → 20; after emojiThree, one
        // left press raises the end margin 0 → 10.
        screen.rightButton.performClick();
        screen.rightButton.performClick();
        screen.emojiThree.performClick();
        screen.leftButton.performClick();

        // Remembered so that assertSame below proves set without access broadcast nothing new.
        Intent before = lastBroadcast();
        screen.setEmojiButton.performClick();
        Intent premium = shadowOf(screen).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), premium.getComponent().getClassName());
        // Without access nothing is stored: the margin key is not even present.
        assertFalse(prefs.contains("margin_start"));
        assertSame(before, lastBroadcast());

        // The emoji purchase, reported as the payment client reports it to PremiumActivity.
        PremiumActivity shop = Robolectric.buildActivity(PremiumActivity.class, premium).setup().get();
        // The purchase type is set directly and success reported with a test payment id, as the
        // payment client would report it.
        shop.purchaseType = "IS_EMOJI_ACCESS";
        shop.onPaymentSuccess("pay_test");

        screen.setEmojiButton.performClick();
        // With access, set no longer opens the premium screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(20, prefs.getInt("margin_start", -1));
        assertEquals(10, prefs.getInt("margin_end", -1));
        // Only the buttons moved the slots, so the stored seek progress is still the bar's
        // maximum.
        assertEquals(screen.seekBar.getMax(), prefs.getInt("Seekprogress", -1));
        Intent sent = lastBroadcast();
        assertEquals("EmojiNavBar", sent.getStringExtra("which"));
        // The pair carries the end margin first (10) and the start margin second (20).
        IntPair pair = (IntPair) sent.getSerializableExtra("selectedemoji");
        assertEquals(10, pair.first);
        assertEquals(20, pair.second);

        // The service loads the stickers off the main thread; settle lets them arrive before the
        // views are checked.
        settle();
        ImageView[] bar = {service.emojiOneView, service.emojiTwoView, service.emojiThreeView};
        for (ImageView view : bar) {
            assertEquals(View.VISIBLE, view.getVisibility());
        }
        assertEquals(20, ((FrameLayout.LayoutParams) bar[0].getLayoutParams()).getMarginStart());
        assertEquals(10, ((FrameLayout.LayoutParams) bar[2].getLayoutParams()).getMarginEnd());
        assertEquals(sticker(3), shown(bar[0]));
        // The middle slot was never changed, so the bar shows its starting sticker 1.
        assertEquals(sticker(1), shown(bar[1]));

        // Opened again, the screen shows the margins that were set, not the bar's.
        Color_NavBarEmojiOnNavigation again = Robolectric.buildActivity(Color_NavBarEmojiOnNavigation.class).setup().get();
        assertEquals(20, ((FrameLayout.LayoutParams) again.navEmojiOne.getLayoutParams()).getMarginStart());
        assertEquals(10, ((FrameLayout.LayoutParams) again.navEmojiThree.getLayoutParams()).getMarginEnd());
    }

    @Test
    public void backCollapsesAnExpandedSheetElseLeavesAndTurnsEmojiOffWithoutAccess() {
        screen.emojiToggle.performClick();
        // The sheet is expanded so the first back press has something to collapse.
        screen.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        ShadowLooper.idleMainLooper();
        // The first back only collapses the sheet and leaves the screen open.
        screen.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, screen.bottomSheet.getState());
        assertFalse(screen.isFinishing());
        // Still on the screen: its toggle stays, and so does emoji.
        assertEquals(View.VISIBLE, screen.emojiToggle.getVisibility());
        assertTrue(screen.getSharedPreferences("Shared Pref Emoji", 0).getBoolean("EmojiCheck", false));
        // With the sheet collapsed, back finishes the screen and, without access, writes
        // EmojiCheck false; the default of true shows the value was really written.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertFalse(screen.getSharedPreferences("Shared Pref Emoji", 0).getBoolean("EmojiCheck", true));
    }
}
