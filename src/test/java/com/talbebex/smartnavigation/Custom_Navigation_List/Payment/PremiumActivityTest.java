/*
 * Robolectric tests of the premium screen while its billing client never becomes ready. Purchase
 * state is driven directly, by setting purchaseType and calling onPaymentSuccess or startCheckout.
 * The outcome is then read from button texts, toasts, preferences and the feature screens' set
 * buttons. Stored purchases last for the rest of a test, which the VIP test relies on when it
 * opens a second screen.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List.Payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;

import com.talbebex.smartnavigation.Custom_Navigation_List.Emoji_on_Navigation.Color_NavBarEmojiOnNavigation;
import com.talbebex.smartnavigation.Custom_Navigation_List.Gif_on_Navigation.Color_NavBarGifOnNavigaiton;
import com.talbebex.smartnavigation.Custom_Navigation_List.Gradient_on_Navigation.Color_NavBarGradientOnNavigation;
import com.talbebex.smartnavigation.Custom_Navigation_List.Image_on_Navigation.Color_NavBarImageOnNavigation;
import com.talbebex.smartnavigation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The premium screen under the billing stand-in (no Play Store), and what a payment unlocks. */
@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {

    PremiumActivity open() {
        // setup() runs create, start and resume; the idle that follows lets work posted during
        // creation finish before any assert.
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return premium;
    }

    Button[] buttons(PremiumActivity p) {
        // The six purchase buttons, in the order the loops below check them.
        return new Button[]{p.vipPurchaseButton, p.animationPurchaseButton, p.emojiPurchaseButton,
                p.imagePurchaseButton, p.gradientPurchaseButton, p.musicPurchaseButton};
    }

    /** Clicks a feature screen's set button; returns the screen it opened, or null. */
    String clickSet(Class<? extends Activity> screen, int setId) {
        // A fresh screen on every call, so nothing left by an earlier click can carry over.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        activity.findViewById(setId).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A null result means the set button applied its feature in place rather than sending the
        // user to pay.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void opensAndStaysUnpaid() {
        PremiumActivity premium = open();
        assertFalse(premium.isFinishing());
        // Billing is never ready here, so the screen stays on its progress layout and hides its
        // content.
        assertFalse(premium.billingClient.isReady());
        assertEquals(View.VISIBLE, premium.progressLayout.getVisibility());
        assertEquals(View.GONE, premium.contentLayout.getVisibility());
        for (Button button : buttons(premium)) {
            assertFalse(button.getText().toString().equals("Unlocked"));
        }
    }

    @Test
    public void offlineFinishesWithToast() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the connectivity shadow reports being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertTrue(open().isFinishing());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseWithoutBillingSaysServerFailed() {
        PremiumActivity premium = open();
        premium.findViewById(R.id.btnGradientPurchase).performClick();
        assertEquals("Server Failed!!!\nPlease Try Again", ShadowToast.getTextOfLatestToast());
        // With billing not ready the click only toasts, and purchaseType stays empty, so no
        // purchase is pending.
        assertEquals("", premium.purchaseType);
    }

    @Test
    public void imagePaymentUnlocksOnlyTheImageSet() {
        PremiumActivity premium = open();
        // What the image button sets before its checkout, had billing been ready.
        premium.purchaseType = "IS_IMAGR_ACCESS";
        // onPaymentSuccess reads purchaseType to choose which feature to unlock; "pay_test" is
        // passed as the payment id.
        premium.onPaymentSuccess("pay_test");
        assertEquals("Unlocked", premium.imagePurchaseButton.getText().toString());

        // The image screen's set puts the image on the bar; every other feature's set still asks to pay.
        Color_NavBarImageOnNavigation image = Robolectric.buildActivity(Color_NavBarImageOnNavigation.class).setup().get();
        image.findViewById(R.id.setani).performClick();
        // The image feature is applied at once: its switch checks, "Image" is stored, and no
        // activity is started.
        assertTrue(image.imageToggle.isChecked());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("Shared Pref Emoji", 0).getBoolean("Image", false));
        assertNull(shadowOf(image).getNextStartedActivity());
        String premiumName = PremiumActivity.class.getName();
        // Each locked feature's set button instead opens the premium screen, which clickSet
        // returns by class name.
        assertEquals(premiumName, clickSet(Color_NavBarGifOnNavigaiton.class, R.id.setani));
        assertEquals(premiumName, clickSet(Color_NavBarGradientOnNavigation.class, R.id.dsetbtn));
        assertEquals(premiumName, clickSet(Color_NavBarEmojiOnNavigation.class, R.id.setemoji));
    }

    @Test
    public void checkoutErrorShowsTheFeaturesFailToastAndStoresNothing() {
        PremiumActivity premium = open();
        premium.purchaseType = "IS_MUSIC_ACCESS";
        // Checkout with the music price and description fails here; the failure toast is specific
        // to the music feature.
        premium.startCheckout(premium, premium.musicPriceMicros, "Payment For Music");
        ShadowLooper.idleMainLooper();
        assertEquals("Music Payment Fail", ShadowToast.getTextOfLatestToast());
        assertFalse(premium.musicPurchaseButton.getText().toString().equals("Unlocked"));
        // Nothing is written to MUSIC_PURCHASE in the preferences named after the package.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("com.talbebex.smartnavigation", 0)
                .getBoolean("MUSIC_PURCHASE", false));
    }

    @Test
    public void storedVipUnlocksEveryButton() {
        PremiumActivity premium = open();
        premium.purchaseType = "IS_VIP_ACCESS";
        premium.onPaymentSuccess("pay_test");
        // The second screen reads the stored VIP purchase when it opens, so every one of the six
        // buttons reads "Unlocked".
        PremiumActivity again = open();
        for (Button button : buttons(again)) {
            assertEquals("Unlocked", button.getText().toString());
        }
        // Already bought: no checkout and no toast.
        int toasts = ShadowToast.shownToastCount();
        again.findViewById(R.id.btnVipPurchase).performClick();
        // An unchanged toast count shows the click on an owned purchase produced no toast at all.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
