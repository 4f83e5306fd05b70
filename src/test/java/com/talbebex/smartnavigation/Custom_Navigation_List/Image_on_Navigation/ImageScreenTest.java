/*
 * Robolectric tests for the image screen: a row tap stores and highlights the picked image, set
 * either opens PremiumActivity or, after an image purchase, turns Image on and makes
 * Color_RegularService show that picture, an image picked from outside is stored as a uri and
 * reaches the bar, and back turns Image off without access. Purchases are reported through
 * PremiumActivity.onPaymentSuccess. Native graphics mode decodes real pixels, so images are
 * compared by bitmap content rather than by reference.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List.Image_on_Navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.talbebex.smartnavigation.Custom_Navigation_List.Color_RegularService;
import com.talbebex.smartnavigation.Custom_Navigation_List.Payment.PremiumActivity;
import com.talbebex.smartnavigation.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import picker.NavbarImageAdapter;

/** The image screen: the list, set, a picked image and back. Real pixels, to tell images apart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageScreenTest {

    SharedPreferences prefs() {
        // The same preference file the screen writes and the service reads.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Shared Pref Emoji", 0);
    }

    Color_NavBarImageOnNavigation open() {
        Color_NavBarImageOnNavigation screen = Robolectric.buildActivity(Color_NavBarImageOnNavigation.class).setup().get();
        // Idling 200 ms of looper time runs the row highlight the screen posts with a delay.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the delayed highlight
        return screen;
    }

    static NavbarImageAdapter.NavbarImageViewHolder row(Color_NavBarImageOnNavigation screen, int position) {
        // Only rows currently bound in the list return a holder; the cast matches the adapter's
        // view holder type.
        return (NavbarImageAdapter.NavbarImageViewHolder) screen.imagesRecycler.findViewHolderForAdapterPosition(position);
    }

    /** Reports a payment the way the payment screen's checkout does. */
    static void buy(String purchaseType) {
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        premium.purchaseType = purchaseType;
        premium.onPaymentSuccess("pay_test");
    }

    static Bitmap asset(String path) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            // Decodes an asset the same way for expected values, independent of how the screen or
            // service loaded it.
            return BitmapFactory.decodeStream(in);
        }
    }

    static Bitmap shown(ImageView view) {
        // The cast requires the view to hold a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static Intent lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Throws when nothing has been broadcast, since get(-1) is out of range.
        return sent.get(sent.size() - 1);
    }

    @Test
    public void rowTapAndSetWithTheImagePurchaseReachTheBar() throws Exception {
        // The purchase type string is passed exactly as the payment screen expects it.
        buy("IS_IMAGR_ACCESS");
        ShadowSettings.setCanDrawOverlays(true);
        Color_RegularService service = Robolectric.buildService(Color_RegularService.class).create().get();
        Color_NavBarImageOnNavigation screen = open();
        row(screen, 1).imageView.performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // A row tap stores its index at once; the default of 0 would hide a missing write only for
        // row 0.
        assertEquals(1, prefs().getInt("image_pos", 0));
        // The picked row is coloured colorPrimary and the previous one returns to opaque white.
        assertEquals(screen.getResources().getColor(R.color.colorPrimary), ((ColorDrawable) row(screen, 1).itemHolder.getBackground()).getColor());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) row(screen, 0).itemHolder.getBackground()).getColor());

        screen.findViewById(R.id.setani).performClick();
        // Idling runs what the set broadcast started before the bar is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(screen.imageToggle.isChecked());
        assertTrue(prefs().getBoolean("Image", false));
        // sameAs compares the bar's bitmap pixel by pixel with the decoded asset of the picked
        // row.
        assertTrue(shown(service.navImage).sameAs(asset("navbar_images/" + screen.navbarImageNames[1])));
    }

    @Test
    public void pickedImageIsStoredAndShownOnTheBar() throws Exception {
        // The flag and a list position are stored beforehand, so a pick has a previous choice to
        // replace.
        prefs().edit().putBoolean("Image", true).putInt("image_pos", 1).commit();
        ShadowSettings.setCanDrawOverlays(true);
        Color_RegularService service = Robolectric.buildService(Color_RegularService.class).create().get();
        Color_NavBarImageOnNavigation screen = open();
        // A copy of one asset in the cache directory stands as the file a picker would return,
        // with a file uri.
        File picked = new File(screen.getCacheDir(), "picked.png");
        try (InputStream in = screen.getAssets().open("navbar_images/" + screen.navbarImageNames[2])) {
            Files.copy(in, picked.toPath());
        }
        Intent result = new Intent().setData(Uri.fromFile(picked));

        // A cancelled pick leaves the stored choice alone.
        screen.onActivityResult(screen.pickImageRequestCode, Activity.RESULT_CANCELED, result);
        assertEquals(1, prefs().getInt("image_pos", 0));

        screen.onActivityResult(screen.pickImageRequestCode, Activity.RESULT_OK, result);
        assertEquals(Uri.fromFile(picked).toString(), prefs().getString("image_uri", ""));
        // A picked image clears the list choice: image_pos becomes −1 and the uri is stored
        // instead.
        assertEquals(-1, prefs().getInt("image_pos", 0));
        assertEquals("ImageNavBar", lastBroadcast().getStringExtra("which"));

        // Glide loads the uri on its own threads; the bar then shows the picked image's colour.
        ShadowLooper.idleMainLooper(); // the service starts the load and clears the bar
        // Up to 1000 rounds of 10 ms while the uri load runs off the main thread; it returns
        // quietly on timeout.
        for (int i = 0; i < 1000 && service.navImage.getDrawable() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        Bitmap bar = shown(service.navImage);
        // The asset's top-left pixel stands for its colour, so the bar's centre pixel must match
        // it.
        assertEquals(asset("navbar_images/" + screen.navbarImageNames[2]).getPixel(0, 0), bar.getPixel(bar.getWidth() / 2, bar.getHeight() / 2));
    }

    @Test
    public void setWithoutAccessOpensPremium() {
        Color_NavBarImageOnNavigation screen = open();
        screen.findViewById(R.id.setani).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), next.getComponent().getClassName());
        // Without access, set leaves the Image flag off.
        assertFalse(prefs().getBoolean("Image", false));
    }

    @Test
    public void backWithoutAccessTurnsImageOff() {
        prefs().edit().putBoolean("Image", true).commit();
        Color_NavBarImageOnNavigation screen = open();
        assertTrue(screen.imageToggle.isChecked());
        screen.findViewById(R.id.actionbackbtn).performClick();
        assertTrue(screen.isFinishing());
        // Without access, back writes Image false (the default of true proves the write) and
        // broadcasts ImageNavBar.
        assertFalse(prefs().getBoolean("Image", true));
        assertEquals("ImageNavBar", lastBroadcast().getStringExtra("which"));
    }
}
