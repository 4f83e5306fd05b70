/*
 * Lets the user pick a navigation bar color from a grid of swatches, saves the choice and
 * announces each change to the rest of the app by broadcast. onCreate reads the on/off flag, the
 * stored color and the ticked image index from the "Shared Pref Emoji" preferences, connects every
 * swatch and the toggle to onClick, and starts a native ad request. Swatch taps go through
 * selectTickImage and setSelectedColor. Those and the toggle all end in sendColorChangedBroadcast,
 * which saves the "Color" flag before sending the "getting_data" intent. While the feature is off,
 * showColorHint shows a tap-target guide, and tapping it turns the toggle back on.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List.Color_List_Option;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import com.talbebex.smartnavigation.R;
import com.talbebex.smartnavigation.Custom_Navigation_List.Selected_App_NavBar.Color_NavBarSelectedApp;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import h4.aj2;
import h4.db;
import h4.e5_2;
import h4.ek2;
import h4.k2_2;
import h4.pk2;
import h4.vi;

import listeners.ColorPickerClickListener;
import listeners.NativeAdEventListener;
import listeners.NativeAdLoadedListener;

public class Color_NavBarColorOption extends AppCompatActivity implements View.OnClickListener {

    // Ad
    public FrameLayout frameLayout;

    public LinearLayout actionBackButton;
    public TextView toolbarTitle;
    public ImageView selectedAppButton;

    /**
     * Holds the fifteen swatch layouts plus the color picker button at index 15; within this class
     * the array is only filled, never read.
     */
    public LinearLayout[] colors;
    /**
     * Holds the nine tick images; an index into this array is what "initcolorposimg" stores, so
     * its order must stay the same in onCreate and selectTickImage.
     */
    public ImageView[] imageviews;
    public SharedPreferences prefs;
    /**
     * Every write in this class goes through this one editor followed by apply(), so the in-memory
     * values change at once and the disk write happens in the background.
     */
    public SharedPreferences.Editor prefsEditor;
    /**
     * Mirrors the toggle's checked state; it reaches preferences only through
     * sendColorChangedBroadcast, so any change to it must be followed by that call to be saved.
     */
    public Boolean colorEnabled = false;
    public ToggleButton colortoggle;
    public ImageView tickImage1;
    public ImageView tickImage2;
    public ImageView tickImage3;
    public ImageView tickImage4;
    public ImageView tickImage5;
    public ImageView tickImage6;
    public ImageView tickImage7;
    public ImageView tickImage8;
    public ImageView tickImage9;

    public LinearLayout colorLayout1;
    public LinearLayout colorLayout2;
    public LinearLayout colorLayout3;
    public LinearLayout colorLayout4;
    public LinearLayout colorLayout5;
    public LinearLayout colorLayout6;
    public LinearLayout colorLayout7;
    public LinearLayout colorLayout8;
    public LinearLayout colorLayout9;
    public LinearLayout colorLayout10;
    public LinearLayout colorLayout11;
    public LinearLayout colorLayout12;
    public LinearLayout colorLayout13;
    public LinearLayout colorLayout14;
    public LinearLayout colorLayout15;
    public LinearLayout colorPickerButton;
    /**
     * These two values are passed as arguments to applyToggleVisibility so that only the color
     * toggle is shown on this screen.
     */
    public int goneVisibility = View.GONE;
    public int colorToggleVisibility = View.VISIBLE;
    /**
     * The ARGB color last chosen; it falls back to color_red when nothing has been stored yet.
     */
    public int selectedColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_activity_nav_bar_color_option);
        // The red default is read before the preferences so it can serve as the fallback for the
        // getInt call below.
        selectedColor = getResources().getColor(R.color.color_red);

        prefs = getSharedPreferences("Shared Pref Emoji", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // The field's initial false is the default when the "Color" key is missing.
        colorEnabled = prefs.getBoolean("Color", colorEnabled);// default, false
        selectedColor = prefs.getInt("isCheckedColorvalue", selectedColor);

        // Sixteen slots hold the fifteen swatches plus the picker button; nine tick images cover
        // only some of the swatches.
        colors = new LinearLayout[16];
        imageviews=new ImageView[9];
        colorLayout1 = findViewById(R.id.colors1);
        colorLayout2 = findViewById(R.id.colors2);
        colorLayout3 = findViewById(R.id.colors3);
        colorLayout4 = findViewById(R.id.colors4);
        colorLayout5 = findViewById(R.id.colors5);
        colorLayout6 = findViewById(R.id.colors6);
        colorLayout7 = findViewById(R.id.colors7);
        colorLayout8 = findViewById(R.id.colors8);
        colorLayout9 = findViewById(R.id.colors9);
        colorLayout10 = findViewById(R.id.colors10);
        colorLayout11 = findViewById(R.id.colors11);
        colorLayout12 = findViewById(R.id.colors12);
        colorLayout13 = findViewById(R.id.colors13);
        colorLayout14 = findViewById(R.id.colors14);
        colorLayout15 = findViewById(R.id.colors15);
        colorPickerButton = findViewById(R.id.colorpickerbtn);



        tickImage1 = findViewById(R.id.img_1);
        tickImage2 = findViewById(R.id.img_2);
        tickImage3 = findViewById(R.id.img_3);
        tickImage4 = findViewById(R.id.img_4);
        tickImage5 = findViewById(R.id.img_5);
        tickImage6 = findViewById(R.id.img_6);
        tickImage7 = findViewById(R.id.img_7);
        tickImage8 = findViewById(R.id.img_8);
        tickImage9 = findViewById(R.id.img_9);

        colors[0] = colorLayout1;
        colors[1] = colorLayout2;
        colors[2] = colorLayout3;
        colors[3] = colorLayout4;
        colors[4] = colorLayout5;
        colors[5] = colorLayout6;
        colors[6] = colorLayout7;
        colors[7] = colorLayout8;
        colors[8] = colorLayout9;
        colors[9] = colorLayout10;
        colors[10] = colorLayout11;
        colors[11] = colorLayout12;
        colors[12] = colorLayout13;
        colors[13] = colorLayout14;
        colors[14] = colorLayout15;
        colors[15] = colorPickerButton;

        imageviews[0]=tickImage1;
        imageviews[1]=tickImage2;
        imageviews[2]=tickImage3;
        imageviews[3]=tickImage4;
        imageviews[4]=tickImage5;
        imageviews[5]=tickImage6;
        imageviews[6]=tickImage7;
        imageviews[7]=tickImage8;
        imageviews[8]=tickImage9;



        // Restore the tick on the previously selected color image
        int tickIndex = prefs.getInt("initcolorposimg", 0);
        // On first launch the index defaults to 0, which ticks the red swatch and matches the
        // default red color; later values come from selectTickImage, which writes only 0 to 8.
        imageviews[tickIndex].setImageResource(R.drawable.ic_image_tick);



        this.selectedAppButton = findViewById(R.id.dselectedapp);
        this.colortoggle = (ToggleButton) findViewById(R.id.colortoggle);
        // Arguments follow the parameter order (main, color, image, gif, gradient, emoji, battery,
        // visualization, selected app), so the second value being VISIBLE shows only the color
        // toggle.
        applyToggleVisibility(goneVisibility, colorToggleVisibility, goneVisibility, goneVisibility, goneVisibility, goneVisibility, goneVisibility, goneVisibility, goneVisibility);
        // This runs before the click listener is attached, and setChecked does not fire click
        // listeners, so restoring the state sends no broadcast.
        this.colortoggle.setChecked(colorEnabled);
        // The guide is shown every time the screen opens with the feature off.
        if (!colorEnabled) {
            showColorHint();
        }
        // All swatches share this activity as their listener, and onClick tells them apart by view
        // id.
        colorLayout1.setOnClickListener(this);
        colorLayout2.setOnClickListener(this);
        colorLayout3.setOnClickListener(this);
        colorLayout4.setOnClickListener(this);
        colorLayout5.setOnClickListener(this);
        colorLayout6.setOnClickListener(this);
        colorLayout7.setOnClickListener(this);
        colorLayout8.setOnClickListener(this);
        colorLayout9.setOnClickListener(this);
        colorLayout10.setOnClickListener(this);
        colorLayout11.setOnClickListener(this);
        colorLayout12.setOnClickListener(this);
        colorLayout13.setOnClickListener(this);
        colorLayout14.setOnClickListener(this);
        colorLayout15.setOnClickListener(this);




        // The selected-app button and the toggle also use onClick.
        this.selectedAppButton.setOnClickListener(this);
        this.colortoggle.setOnClickListener(this);
        // The picker button gets its own listener object that receives this activity, so onClick
        // never handles it.
        colorPickerButton.setOnClickListener(new ColorPickerClickListener(this));

        // AD
        frameLayout = findViewById(R.id.native_ad_container);
        // The ad unit id comes from a string resource.
        String nativeAdUnitId = getString(R.string.small_native_admob);
        y0.q_2.a(this, "context cannot be null");
        pk2 adLoaderBuilder = ek2.j.b.a(this, nativeAdUnitId, new db());
        NativeAdLoadedListener adLoadedListener = new NativeAdLoadedListener(this);
        // Each builder step sits in its own try, so a RemoteException in one step does not stop
        // the later steps from running.
        try {
            adLoaderBuilder.a(new e5_2(adLoadedListener));
        } catch (RemoteException e) {
            vi.d("Failed to add google native ad listener", e);
        }
        // Default video options are wrapped in NativeAdOptions and attached to the builder.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
        nativeAdOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions nativeAdOptions = nativeAdOptionsBuilder.build();
        try {
            adLoaderBuilder.a(new k2_2(nativeAdOptions));
        } catch (RemoteException e) {
            vi.d("Failed to specify native ad options", e);
        }
        NativeAdEventListener adListener = new NativeAdEventListener(this);
        try {
            adLoaderBuilder.a(new aj2(adListener));
        } catch (RemoteException e) {
            vi.d("Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            // If building throws, adLoader stays null, no request is made and the screen works
            // without an ad.
            adLoader = new AdLoader(this, adLoaderBuilder.L0());
        } catch (RemoteException e) {
            vi.c("Failed to build AdLoader.", e);
            adLoader = null;
        }
        if (adLoader != null) adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * native ad.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    public final void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        // Get the video controller for the ad.
        VideoController videoController = nativeAd.getVideoController();

        // The lifecycle callback is empty; it is registered only so the controller has one.
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                // Nothing to do when the video ends.
            }
        });


        // Get the media view and image views from the native ad view.
        // If there's no video, the image view will be used instead of the media view.
        com.google.android.gms.ads.formats.MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImage = adView.findViewById(R.id.ad_image);
        // Use the media view when the ad has video content.
        if (videoController.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImage.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImage);
            mediaView.setVisibility(View.GONE);

            // Only the first image of the ad is used.
            NativeAd.Image image = nativeAd.getImages().get(0);
            mainImage.setImageDrawable(image.getDrawable());
        }

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Optional assets are hidden when they are missing.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

    }

    public final void showColorHint() {
        // The guide points at the color toggle, the same view that applyToggleVisibility leaves
        // visible.
        View toggleView = findViewById(R.id.colortoggle);
        TapTarget fancyGuide = TapTarget.forView(toggleView,
                "Please turn on the button",
                "After turning on the button you can design your own navigation bar.");
        // The color arguments are resource ids passed to the tap-target builder; the title and
        // description colors are set twice with the same values.
        fancyGuide.outerCircleColor(R.color.card_bg);
        fancyGuide.outerCircleAlpha(0.96f);
        fancyGuide.targetCircleColor(R.color.white);
        fancyGuide.titleTextSize(25);
        fancyGuide.titleTextColor(R.color.gradstart);
        fancyGuide.descriptionTextSize(15);
        fancyGuide.descriptionTextColor(R.color.gradstart);
        fancyGuide.titleTextColor(R.color.gradstart);
        fancyGuide.descriptionTextColor(R.color.gradstart);
        fancyGuide.textTypeface(Typeface.SANS_SERIF);
        fancyGuide.dimColor(android.R.color.black);
        fancyGuide.drawShadow(true);
        // Only onTargetClick is overridden below, so tapping the target is what turns the feature
        // on.
        fancyGuide.cancelable(false);
        fancyGuide.tintTarget(true);
        fancyGuide.transparentTarget(true);
        fancyGuide.targetRadius(40);
        TapTargetView.showFor(Color_NavBarColorOption.this, fancyGuide, new TapTargetView.Listener() {
            @Override
            public void onTargetClick(TapTargetView targetView) {
                // setChecked does not trigger onClick, so this callback itself sets colorEnabled
                // and sends the broadcast, leaving the same state as switching the toggle on by
                // hand.
                targetView.dismiss(true);
                colortoggle.setChecked(true);
                colorEnabled = true;
                sendColorChangedBroadcast();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // After finishing, every toggle, the color toggle included, is set to GONE through
        // applyToggleVisibility.
        super.onBackPressed();
        finish();
        Log.v("onbackpressed", "onbackpressed");
        applyToggleVisibility(goneVisibility, goneVisibility, goneVisibility, goneVisibility, goneVisibility, goneVisibility, goneVisibility, goneVisibility, goneVisibility);
    }

    /**
     * onDestroy, onPause and onResume only delegate to the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Returns whether a network connection is available or being established.
    public boolean isNetworkConnected() {
        // getActiveNetworkInfo can return null when there is no default network, which the null
        // check turns into false; nothing in this class calls this method.
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Receivers can tell this screen's updates apart by the "which" extra, "ColorNavBar". The
     * "Color" flag is saved before sending, so a receiver that reads preferences sees the new
     * value. The color itself is saved by setSelectedColor before it calls here.
     */
    public void sendColorChangedBroadcast() {
        Intent intent = new Intent("getting_data");
        intent.putExtra("which", "ColorNavBar");
        prefsEditor.putBoolean("Color", colorEnabled);
        prefsEditor.apply();
        sendBroadcast(intent);
    }

    /**
     * The parameters do not follow the order of the findViewById calls below, so callers must
     * pass values in parameter order.
     */
    public void applyToggleVisibility(int mainVisibility, int colorVisibility, int imageVisibility, int gifVisibility, int gradientVisibility, int emojiVisibility, int batteryVisibility, int visualizationVisibility, int selectedAppVisibility) {
        // Each call also looks up the back button again, replaces its listener and resets the
        // title, so the toolbar is set up whenever visibility changes.
        this.actionBackButton = (LinearLayout) findViewById(R.id.actionbackbtn);
        this.actionBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbarTitle = findViewById(R.id.toolbartitle);
        this.toolbarTitle.setText("Select Color");
        // The three-dots menu is hidden whatever the arguments are.
        findViewById(R.id.threedotsmainscreen).setVisibility(View.GONE);
        findViewById(R.id.maintoggle).setVisibility(mainVisibility);
        findViewById(R.id.colortoggle).setVisibility(colorVisibility);
        findViewById(R.id.imagetoggle).setVisibility(imageVisibility);
        findViewById(R.id.giftoggle).setVisibility(gifVisibility);
        findViewById(R.id.gradienttoggle).setVisibility(gradientVisibility);
        findViewById(R.id.visualizationtoggle).setVisibility(visualizationVisibility);
        findViewById(R.id.batterytoggle).setVisibility(batteryVisibility);
        findViewById(R.id.emojitoggle).setVisibility(emojiVisibility);
        findViewById(R.id.selectedapptoggle).setVisibility(selectedAppVisibility);
    }

    /**
     * Matching is by reference. The matching image gets the tick and its index is saved, and every
     * other image is cleared with resource 0. For example, tickImage7 saves index 6. An image not
     * in the array clears all ticks and saves nothing.
     */
    public void selectTickImage(ImageView imageView) {
        for (int i = 0; i < imageviews.length; i++) {
            if (imageviews[i] == imageView) {
                imageviews[i].setImageResource(R.drawable.ic_image_tick);
                prefsEditor.putInt("initcolorposimg", i);
                prefsEditor.apply();
            } else {  // remove ticks from other images
                imageviews[i].setImageResource(0);
            }
        }
    }

    /**
     * The color is saved before the broadcast. The broadcast also rewrites "Color" with the
     * current colorEnabled, so picking a swatch while the toggle is off keeps the feature off.
     */
    public final void setSelectedColor(int color) {
        selectedColor=color;
        prefsEditor.putInt("isCheckedColorvalue", color);
        prefsEditor.apply();
        sendColorChangedBroadcast();
    }

    @Override
    public void onClick(View view) {
        // A swatch case may tick an image and then store its color. For example, colors13 ticks
        // tickImage7 (index 6) and stores color_13. Cases with no selectTickImage call store the
        // color and leave the ticks as they were.
        switch (view.getId()) {
            case R.id.colors1:
                selectTickImage(tickImage1);
                setSelectedColor(getResources().getColor(R.color.color_red));
                break;
            case R.id.colors12:

                setSelectedColor(getResources().getColor(R.color.color_12));
                break;
            case R.id.colors11:

                setSelectedColor(getResources().getColor(R.color.color_11));
                break;
            case R.id.colors10:

                setSelectedColor(getResources().getColor(R.color.color_10));
                break;
            case R.id.colors8:

                setSelectedColor(getResources().getColor(R.color.color_8));
                break;
            case R.id.colors9:

                setSelectedColor(getResources().getColor(R.color.color_9));
                break;
            case R.id.colors13:
                selectTickImage(tickImage7);

                setSelectedColor(getResources().getColor(R.color.color_13));
                break;
            case R.id.colors14:
                selectTickImage(tickImage8);

                setSelectedColor(getResources().getColor(R.color.color_14));
                break;
            case R.id.colors15:
                setSelectedColor(getResources().getColor(R.color.color_15));
                break;

            case R.id.colors2:
                selectTickImage(tickImage2);

                setSelectedColor(getResources().getColor(R.color.color_blue));
                break;
            case R.id.colors3:
                selectTickImage(tickImage3);
                setSelectedColor(getResources().getColor(R.color.color_3));
                break;
            case R.id.colors4:
                setSelectedColor(getResources().getColor(R.color.color_4));
                break;
            case R.id.colors5:
                selectTickImage(tickImage4);
                setSelectedColor(getResources().getColor(R.color.color_5));
                break;
            case R.id.colors6:
                selectTickImage(tickImage5);
                setSelectedColor(getResources().getColor(R.color.color_6));
                break;
            case R.id.colors7:
                selectTickImage(tickImage6);
                setSelectedColor(getResources().getColor(R.color.color_7));
                break;
            // Opens the per-app selection screen without changing any color state.
            case R.id.dselectedapp:
                startActivity(new Intent(view.getContext(), Color_NavBarSelectedApp.class));
                break;
            // By the time onClick runs, the click has already flipped the ToggleButton, so
            // isChecked gives the new state. Turning it off shows the guide again, and both paths
            // save the flag and broadcast.
            case R.id.colortoggle:
                if (((ToggleButton) view).isChecked()) {
                    this.colorEnabled = true;
                } else {
                    this.colorEnabled = false;
                    this.showColorHint();
                }
                this.sendColorChangedBroadcast();
                break;
            // Ids not listed here, such as the picker button's, fall through and nothing happens.
            default:
        }
    }


}
