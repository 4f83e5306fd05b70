/*
 * Runs the screen where the user turns a navigation-bar image on or off and picks one, either from
 * the files listed under the navbar_images asset folder or from a gallery or cropper result. The
 * on/off state is kept in the "Shared Pref Emoji" preferences under "Image". Every change goes
 * through broadcastImageState, which saves the state and then sends a "getting_data" broadcast
 * tagged "ImageNavBar". onCreate also restores the toggle, shows a tap-target tutorial while the
 * feature is off, and starts a small native ad request; populateNativeAdView binds a loaded ad's
 * assets to its view.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List.Image_on_Navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.AnimationClickListener;
import callbacks.NativeAdListener;
import callbacks.NativeAdLoadedListener;
import callbacks.NavbarImageSelectListener;

import com.talbebex.smartnavigation.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.theartofdev.edmodo.cropper.CropImageView;

import h4.aj2;
import h4.db;
import h4.e5_2;
import h4.ek2;
import h4.k2_2;
import h4.pk2;
import h4.vi;

import helpers.StatusChecker;

import java.io.IOException;

import picker.NavbarImageAdapter;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.getkeepsafe.taptargetview.TapTarget;

/**
 * The activity is its own click listener, but onClick acts only on the image toggle.
 */
public class Color_NavBarImageOnNavigation extends AppCompatActivity implements View.OnClickListener{

    public SharedPreferences.Editor prefsEditor;
    /**
     * Matched in onActivityResult for a plain image pick. The cropper result is matched by the
     * fixed code 203 instead.
     */
    public int pickImageRequestCode = 777;

    public ImageView galleryButton;

    public LinearLayout backButton;
    public TextView toolbarTitle;

    public RecyclerView imagesRecycler;

    /**
     * Filled in onCreate from assets/navbar_images. Each entry name becomes one item of
     * imageAdapter.
     */
    public String[] navbarImageNames;
    public AssetManager assetManager;

    public NavbarImageAdapter imageAdapter;

    /**
     * These fields go straight into setVisibility.
     */
    public int goneValue = View.GONE;

    public ToggleButton imageToggle;
    /**
     * Mirrors the "Image" preference and is loaded in onCreate with false as the default. Every
     * assignment to it in this class is followed by a broadcastImageState call, so the stored
     * value and the field stay in step.
     */
    public Boolean imageEnabled = false;
    public SharedPreferences sharedPrefs;

    public ImageView animationButton;

    /**
     * Passed as the imageVisibility argument in onCreate, so the image toggle is the only one of
     * the nine toggles left visible.
     */
    public int imageToggleVisibility = View.VISIBLE;

    public int selectedPosition;

    public FrameLayout nativeAdContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_activity_nav_bar_image_on_navigation);
        sharedPrefs = getSharedPreferences("Shared Pref Emoji", Context.MODE_PRIVATE);
        // The editor is kept for the activity's lifetime, and each write path calls apply itself.
        prefsEditor = sharedPrefs.edit();

        galleryButton = (ImageView) findViewById(R.id.gallarybtn);

        // Must come after galleryButton is found, because setupToggleVisibility hides it. Example:
        // eight GONE values with VISIBLE in the third slot leave only imagetoggle on screen.
        setupToggleVisibility(goneValue, goneValue, imageToggleVisibility,goneValue, goneValue,
                goneValue, goneValue, goneValue, goneValue);

        imageEnabled = sharedPrefs.getBoolean("Image", imageEnabled);

        imagesRecycler = (RecyclerView) findViewById(R.id.imagesbgrecycler);

        assetManager = getAssets();

        try {
            // Lists the entry names inside assets/navbar_images. On IOException only the stack
            // trace is printed, and the adapter below is still built with whatever the field
            // holds.
            navbarImageNames = assetManager.list("navbar_images");
            for (String s : navbarImageNames) {
                Log.v("images", s+"/n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        imageAdapter = new NavbarImageAdapter(this, navbarImageNames, new NavbarImageSelectListener(this));

        imagesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        imagesRecycler.setAdapter(imageAdapter);

        imageToggle = (ToggleButton) findViewById(R.id.imagetoggle);
        // setChecked restores the saved state without firing the click listener, so opening the
        // screen does not broadcast anything.
        imageToggle.setChecked(imageEnabled);
        imageToggle.setOnClickListener(this);

        // While the feature is off, the tutorial points the user at the toggle.
        if (!imageEnabled) {
            showTutorial();
        }

        animationButton = (ImageView) findViewById(R.id.setani);
        animationButton.setOnClickListener(new AnimationClickListener(this));
        nativeAdContainer = (FrameLayout) findViewById(R.id.native_ad_container);
        String adUnitId = getString(R.string.small_native_admob);
        y0.q_2.a(this, "context cannot be null");
        // The builder is created for the small native ad unit id read from resources.
        pk2 builder = ek2.j.b.a(this, adUnitId, new db());
        NativeAdLoadedListener adLoadedListener = new NativeAdLoadedListener(this);
        // Each builder step has its own try block, so a RemoteException in one step does not skip
        // the remaining steps.
        try {
            builder.a(new e5_2(adLoadedListener));
        } catch (RemoteException e) {
            vi.d("Failed to add google native ad listener", e);
        }

        // Default video options, wrapped into the native ad options that are handed to the
        // builder.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions adOptions = adOptionsBuilder.build();
        try {
            builder.a(new k2_2(adOptions));
        } catch (RemoteException e) {
            vi.d("Failed to specify native ad options", e);
        }

        // Set an AdListener on the ad loader.
        NativeAdListener adListener = new NativeAdListener(this);
        try {
            builder.a(new aj2(adListener));
        } catch (RemoteException e) {
            vi.d("Failed to set AdListener.", e);
        }

        // Build the ad loader.
        AdLoader adLoader;
        try {
            // If building fails, adLoader stays null and the check below sends no ad request.
            adLoader = new AdLoader(this, builder.L0());
        } catch (RemoteException e) {
            vi.c("Failed to build AdLoader.", e);
            adLoader = null;
        }
        // Start loading the ad.
        if (adLoader != null) adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Highlights the image toggle with a tap-target overlay. Tapping the target does the same as
     * switching the toggle on.
     */
    public final void showTutorial() {
        View view = findViewById(R.id.imagetoggle);
        TapTarget builder = TapTarget.forView(view, "Please turn on the button", "After turning on the button you can design your own navigation bar.");
        builder.outerCircleColor(R.color.card_bg);
        builder.outerCircleAlpha(0.96f);
        builder.targetCircleColor(R.color.white);
        builder.titleTextSize(25);
        builder.titleTextColor(R.color.gradstart);
        builder.descriptionTextSize(15);
        builder.descriptionTextColor(R.color.gradstart);
        builder.titleTextColor(R.color.gradstart);
        builder.descriptionTextColor(R.color.gradstart);
        builder.textTypeface(Typeface.SANS_SERIF);
        builder.dimColor(android.R.color.black);
        builder.drawShadow(true);
        // Not cancelable, so tapping outside does not close it; the user has to tap the
        // highlighted toggle.
        builder.cancelable(false);
        builder.tintTarget(true);
        builder.transparentTarget(true);
        builder.targetRadius(40);

        TapTargetView.showFor(Color_NavBarImageOnNavigation.this, builder, new TapTargetView.Listener() {
            @Override
            public void onTargetClick(TapTargetView tapTargetView) {
                // Dismisses the overlay, checks the toggle, then saves and broadcasts the enabled
                // state, in that order.
                tapTargetView.dismiss(true);
                imageToggle.setChecked(true);
                imageEnabled = true;
                broadcastImageState();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
        int id = v.getId();
        if (id == R.id.imagetoggle) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On both sides of the SDK check: checked means enable and broadcast; unchecked
                // means disable, reopen the tutorial and still broadcast false.
                if (((ToggleButton) v).isChecked()) {
                    imageEnabled = true;
                    broadcastImageState();
                } else {
                    imageEnabled = false;
                    showTutorial();
                    broadcastImageState();
                }
            } else {
                if (((ToggleButton) v).isChecked()) {
                    imageEnabled = true;
                    broadcastImageState();
                } else {
                    imageEnabled = false;
                    showTutorial();
                    broadcastImageState();
                }
            }
        }
    }

    /**
     * Saves before sending. apply updates the in-memory preferences at once and writes to disk in
     * the background, so a reader in this process sees the new value when the broadcast arrives.
     * The intent carries only the "which" tag, not the state, so receivers must read the "Image"
     * preference themselves.
     */
    public void broadcastImageState() {

        Intent intent = new Intent("getting_data");
        intent.putExtra("which", "ImageNavBar");
        prefsEditor.putBoolean("Image", imageEnabled);
        prefsEditor.apply();
        sendBroadcast(intent);
    }

    /**
     * Rebinds the back button and title on every call. It then sets each toggle's visibility by
     * view id and always hides the three-dots view and the gallery button. Parameters run main,
     * color, image, gif, gradient, emoji, battery, visualization, app; they are applied by name,
     * not by position.
     */
    public void setupToggleVisibility(int mainVisibility, int colorVisibility,
                                         int imageVisibility, int gifVisibility, int gradientVisibility, int emojiVisibility,  int batteryVisibility,
                                         int visualizationVisibility, int appVisibility) {

        backButton = (LinearLayout) findViewById(R.id.actionbackbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        toolbarTitle = (TextView) findViewById(R.id.toolbartitle);
        toolbarTitle.setText("Select an Image");

        // Hidden whatever the arguments say.
        findViewById(R.id.threedotsmainscreen).setVisibility(View.GONE);

        findViewById(R.id.maintoggle).setVisibility(mainVisibility);
        findViewById(R.id.colortoggle).setVisibility(colorVisibility);
        findViewById(R.id.imagetoggle).setVisibility(imageVisibility);
        findViewById(R.id.giftoggle).setVisibility(gifVisibility);
        findViewById(R.id.gradienttoggle).setVisibility(gradientVisibility);
        findViewById(R.id.visualizationtoggle).setVisibility(visualizationVisibility);
        findViewById(R.id.batterytoggle).setVisibility(batteryVisibility);
        findViewById(R.id.emojitoggle).setVisibility(emojiVisibility);
        findViewById(R.id.selectedapptoggle).setVisibility(appVisibility);

        galleryButton.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled, so a cancelled pick changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == pickImageRequestCode) {
                // Stores the picked URI as a string and puts -1 in image_pos, which lies outside
                // the adapter positions 0 and up. It then redraws the list and broadcasts.
                Uri imageUri = data.getData();
                Log.v("imageUri", "" + imageUri);
                String uri = String.valueOf(imageUri);
                prefsEditor.putString("image_uri", uri);
                prefsEditor.putInt("image_pos", -1);
                prefsEditor.apply();
                imageAdapter.notifyDataSetChanged();
                broadcastImageState();
            } else if (requestCode == 203) {
                // Result of the image cropper
                CropImageView.b_2 result = data != null ?
                        (p5.d_2) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")
                        : null;
                if (resultCode == Activity.RESULT_OK) {
                    Uri imageUri = result.c;
                    Log.v("imageUri", "" + imageUri);
                    String uri = String.valueOf(imageUri);
                    // Same preference writes as the gallery branch, so images from both sources
                    // end up stored the same way.
                    prefsEditor.putString("image_uri", uri);
                    prefsEditor.putInt("image_pos", -1);
                    prefsEditor.apply();
                    imageAdapter.notifyDataSetChanged();
                    broadcastImageState();
                } else if (resultCode == 204) {
                    Exception error = result.d;
                }
            }
        }
    }

    @Override
    public void onBackPressed () {
        // The superclass call finishes the activity; finish is then called again explicitly.
        super.onBackPressed();
        finish();
        Log.v("onbackpressed", "onbackpressed");
        // All nine arguments are GONE, so every toggle is hidden.
        setupToggleVisibility(goneValue, goneValue, goneValue, goneValue, goneValue,
                goneValue, goneValue, goneValue, goneValue);
        // When StatusChecker.isActive returns false for this context, the image state is forced
        // off and broadcast, and the saved "Image" value becomes false.
        if (!StatusChecker.isActive(this)) {
            imageEnabled = false;
            broadcastImageState();
        }
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network, which gives false. A
     * network that is still connecting counts as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public final void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView) {
        // The video lifecycle callback is registered with an empty onVideoEnd.
        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {

            }
        });

        MediaView mMediaView = adView.findViewById(R.id.ad_media);
        ImageView mImageView = adView.findViewById(R.id.ad_image);

        // Exactly one of the media view and the image view stays visible. For an ad without video,
        // the drawable of the first entry in getImages() is shown.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mMediaView);
            mImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mImageView);
            mMediaView.setVisibility(View.GONE);

            mImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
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

        // Optional assets get different hiding. A missing icon, price or store is set to GONE,
        // which collapses its space; a missing star rating or advertiser is set to INVISIBLE,
        // which keeps the layout's space.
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

        // Called last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }
}
