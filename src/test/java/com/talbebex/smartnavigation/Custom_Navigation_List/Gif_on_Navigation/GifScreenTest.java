/*
 * Robolectric tests for the GIF screen: row taps move the highlight and store the position, set
 * either opens PremiumActivity or, after an animation purchase, turns GIF on and makes
 * Color_RegularService play the chosen file, and the back and "gif on nav" buttons write the Gif
 * flag and broadcast. Purchases are reported through PremiumActivity.onPaymentSuccess before the
 * screen opens. The GIF shown on the bar is checked byte for byte against its asset file.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List.Gif_on_Navigation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.talbebex.smartnavigation.Custom_Navigation_List.Color_RegularService;
import com.talbebex.smartnavigation.Custom_Navigation_List.Payment.PremiumActivity;
import com.talbebex.smartnavigation.R;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import picker.AnimationAdapter;

/** The GIF screen: the list, set, the "gif on nav" button and back. */
@RunWith(RobolectricTestRunner.class)
public class GifScreenTest {

    SharedPreferences prefs() {
        // Read through the application context, which is the same preference file the screen
        // writes under this name.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Shared Pref Emoji", 0);
    }

    Color_NavBarGifOnNavigaiton open() {
        Color_NavBarGifOnNavigaiton screen = Robolectric.buildActivity(Color_NavBarGifOnNavigaiton.class).setup().get();
        // The screen posts its row highlight with a delay; idling 200 ms of looper time runs it
        // before any row colour is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the delayed highlight
        return screen;
    }

    static int rowColor(Color_NavBarGifOnNavigaiton screen, int row) {
        AnimationAdapter.AnimationViewHolder holder = (AnimationAdapter.AnimationViewHolder)
                screen.animationRecycler.findViewHolderForAdapterPosition(row);
        // Rows are coloured with a ColorDrawable background: colorPrimary for the picked row and
        // white for the others.
        return ((ColorDrawable) holder.itemHolder.getBackground()).getColor();
    }

    /** Reports a payment the way the payment screen's checkout does. */
    static void buy(String purchaseType) {
        // The activity is built without an intent; the access it records is what later screens in
        // the same test read.
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        premium.purchaseType = purchaseType;
        premium.onPaymentSuccess("pay_test");
    }

    /** Runs the main looper until Glide has put a drawable on the view (its loads run on other threads). */
    static void awaitImage(ImageView view) throws InterruptedException {
        // At most 1000 rounds of 10 ms, so about 10 s; it stops as soon as a drawable appears and
        // returns quietly on timeout, leaving the next assertion to fail.
        for (int i = 0; i < 1000 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void rowTapMovesTheHighlight() {
        Color_NavBarGifOnNavigaiton screen = open();
        int picked = screen.getResources().getColor(R.color.colorPrimary);
        assertEquals(picked, rowColor(screen, 0));
        ((AnimationAdapter.AnimationViewHolder) screen.animationRecycler.findViewHolderForAdapterPosition(2)).gifView.performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // The tapped row's index is stored at once; the default of 0 would mask a missing write
        // only for row 0.
        assertEquals(2, prefs().getInt("animation_pos", 0));
        assertEquals(picked, rowColor(screen, 2));
        // The previously picked row goes back to opaque white.
        assertEquals(0xFFFFFFFF, rowColor(screen, 0));
    }

    @Test
    public void setWithoutAccessOpensPremium() {
        Color_NavBarGifOnNavigaiton screen = open();
        screen.findViewById(R.id.setani).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), next.getComponent().getClassName());
        // Without access, set leaves the Gif flag off.
        assertFalse(prefs().getBoolean("Gif", false));
    }

    @Test
    public void setWithTheAnimationPurchasePlaysThePickedGifOnTheBar() throws Exception {
        // The animation access is bought before the screen opens.
        buy("IS_ANIMATION_ACCESS");
        ShadowSettings.setCanDrawOverlays(true);
        Color_RegularService service = Robolectric.buildService(Color_RegularService.class).create().get();
        Color_NavBarGifOnNavigaiton screen = open();
        ((AnimationAdapter.AnimationViewHolder) screen.animationRecycler.findViewHolderForAdapterPosition(1)).gifView.performClick();
        screen.findViewById(R.id.setani).performClick();
        assertTrue(screen.gifToggle.isChecked());
        assertTrue(prefs().getBoolean("Gif", false));
        awaitImage(service.navImage);

        // Glide's GifDrawable keeps the encoded file in a ByteBuffer, so the bytes can be compared
        // with the asset directly.
        ByteBuffer shown = ((GifDrawable) service.navImage.getDrawable()).getBuffer();
        byte[] expected;
        try (InputStream in = screen.getAssets().open("animation_gif/" + screen.adapter.anims[1])) {
            expected = in.readAllBytes();
        }
        // limit() is the data length; reading from a rewound duplicate leaves the drawable's own
        // buffer position untouched.
        byte[] actual = new byte[shown.limit()];
        ((ByteBuffer) shown.duplicate().rewind()).get(actual);
        assertArrayEquals(expected, actual);
    }

    @Test
    public void gifOnNavButtonSwitchesGifOnAndBroadcasts() {
        Color_NavBarGifOnNavigaiton screen = open();
        screen.findViewById(R.id.gifonnav).performClick();
        assertTrue(screen.gifToggle.isChecked());
        assertTrue(prefs().getBoolean("Gif", false));
        // The first broadcast in this test is the one from the button, since nothing before it
        // broadcast.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("GifNavBar", sent.getStringExtra("which"));
    }

    @Test
    public void backWithoutAccessTurnsGifOff() {
        // commit() writes synchronously, so the screen reads Gif as true when it opens.
        prefs().edit().putBoolean("Gif", true).commit();
        Color_NavBarGifOnNavigaiton screen = open();
        assertTrue(screen.gifToggle.isChecked());
        screen.findViewById(R.id.actionbackbtn).performClick();
        assertTrue(screen.isFinishing());
        // Without access, back writes Gif false (the default of true proves the write) and tells
        // the bar through a GifNavBar broadcast.
        assertFalse(prefs().getBoolean("Gif", true));
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("GifNavBar", sent.getStringExtra("which"));
    }
}
