/*
 * Shows a navigation-bar settings screen with a main on/off toggle, a set of image buttons that
 * each open a customization activity, and three kinds of ads. The toggle state is stored as
 * "MainCheck" in the "Shared Pref Emoji" preferences. When it is on, syncServiceState makes sure
 * Color_RegularService is running, and it runs on create and on every resume. onCreate must assign
 * prefs, editor and mainToggle before calling syncServiceState, and before showTutorial can run,
 * because both use them. An interstitial is loaded once on create and shown, if ready, after each
 * screen is opened and when leaving; a banner and a native ad loader are set up alongside.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talbebex.smartnavigation.Custom_Navigation_List.Battery_on_Navigation.Color_NavBarBatteryOnNavigation;
import com.talbebex.smartnavigation.Custom_Navigation_List.Color_List_Option.Color_NavBarColorOption;
import com.talbebex.smartnavigation.Custom_Navigation_List.Emoji_on_Navigation.Color_NavBarEmojiOnNavigation;
import com.talbebex.smartnavigation.Custom_Navigation_List.Gif_on_Navigation.Color_NavBarGifOnNavigaiton;
import com.talbebex.smartnavigation.Custom_Navigation_List.Gradient_on_Navigation.Color_NavBarGradientOnNavigation;
import com.talbebex.smartnavigation.Custom_Navigation_List.Image_on_Navigation.Color_NavBarImageOnNavigation;
import com.talbebex.smartnavigation.Custom_Navigation_List.Payment.PremiumActivity;
import com.talbebex.smartnavigation.Custom_Navigation_List.SplashExit.Activity.ThankYouActivty;
import com.talbebex.smartnavigation.Custom_Navigation_List.musicvisualizer.NavBarMusicMainActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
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

import listeners.InterstitialListener;
import listeners.NativeAdListener;
import listeners.NativeAdLoadedListener;


/**
 * Acts as the shared click listener for the toggle, the back layout and the customization buttons,
 * and onClick dispatches on view id; vipButton and backButton get their own anonymous listeners
 * instead.
 */
public class NavBarCustomNavigationList extends AppCompatActivity implements View.OnClickListener {
    public AdView bannerAd;
    public LinearLayout actionBackLayout;
    public FrameLayout nativeAdContainer,bannerContainer;
    public InterstitialAd interstitialAd;
    /**
     * Editor taken once from prefs in onCreate and reused; every write is followed by commit, so
     * the value is on disk before the next line runs.
     */
    public SharedPreferences.Editor editor;
    /**
     * Holds only the most recent blocking dialog from the image or emoji case; openImageScreen and
     * openEmojiScreen dismiss it, so they must run only after that dialog has been assigned.
     */
    public Dialog dialog;
    public ImageView colorButton, gradientColorButton, animButton, imageButton, emojiButton, vipButton,
            batteryButton, musicVizButton;
    public ImageView backButton;
    public TextView toolbarTitle;

    public LinearLayout backBtnLayout;
    public SharedPreferences prefs;
    public ToggleButton mainToggle;

    /**
     * Written only in the tutorial's target-click handler, as a copy of mainCheck.
     */
    public Boolean mainChecked;


    public Intent serviceIntent;
    /**
     * Sent as the "which" extra by broadcastServiceStart; it stays null until the toggle is
     * switched off once.
     */
    public String lastAction;
    /**
     * Boxed Boolean mirror of the stored "MainCheck" flag; onCreate unboxes it in a condition, so
     * it must never be null.
     */
    public Boolean mainCheck;

    /**
     * Guards the customization buttons against starting a second screen while one click is still
     * being handled; each open method sets it back to true.
     */
    public Boolean canClick = true;

    /**
     * Starts mainCheck at false, so it already has a value before onCreate reads the preference.
     */
    public NavBarCustomNavigationList() {
        mainCheck = false;
    }

    /**
     * Requires interstitialAd to be assigned first, because it is dereferenced without a null
     * check.
     */
    public static void loadInterstitial(NavBarCustomNavigationList list) {
        list.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Returns false when there is no active network and true while a connection is still being set
     * up, since isConnectedOrConnecting counts both states.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager =   (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetInfo != null) && activeNetInfo.isConnectedOrConnecting();
    }



    /**
     * Returns true only when RECORD_AUDIO is already granted. Otherwise it starts the asynchronous
     * permission request with code 200 and returns false at once, so the caller does nothing on
     * that tap and the user has to tap again after granting.
     */
    public boolean ensureAudioPermission() {
        boolean hasAudioPermission = ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
        if (hasAudioPermission) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 200);
            return false;
        }

    }

    public final void syncServiceState() {

        // Rebuilt on every sync; only this method and the toggle handlers assign it.
        serviceIntent = new Intent(getApplicationContext(), Color_RegularService.class);

        // Defaults to false when the key is absent, so on first launch the toggle shows off and no
        // service is started.
        mainCheck = prefs.getBoolean("MainCheck", false);
        mainToggle.setChecked(mainCheck);


        // Only the on state is acted upon here: when the stored flag is false, the method just
        // updates the toggle and leaves any running service alone.
        if (mainToggle.isChecked()) {
            //service stuff
            Class<?> serviceClass = Color_RegularService.class;
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            boolean serviceFound = false;
            // Matches on fully qualified class name. For example, a running Color_RegularService
            // sets serviceFound to true and stops the loop, so it is not started a second time.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(0)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    serviceFound = true;
                    Log.i("isMyServiceRunning?", "true");
                    break;
                }
            }
            if (!serviceFound) {
                Log.i("isMyServiceRunning?", "false");
            }


            if (!serviceFound) {
                // Started through the application context, so the start does not depend on this
                // activity's lifecycle.
                getApplicationContext().startService(new Intent(getApplicationContext(), Color_RegularService.class));
            }
        }
    }


    /**
     * Does nothing when interstitialAd is null or has no loaded ad, so callers may call it at any
     * time.
     */
    public final void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.talbebex.smartnavigation.R.layout.color_activity_nav_bar_custom_navigation_list);

        // The listener receives this activity; the ad is loaded right away, and showInterstitial
        // ignores calls made before loading finishes.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(com.talbebex.smartnavigation.R.string.admob_interstial_full));
        interstitialAd.setAdListener(new InterstitialListener(this));

        loadInterstitial(this);


        nativeAdContainer = findViewById(com.talbebex.smartnavigation.R.id.ad_view_container);
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(com.talbebex.smartnavigation.R.string.admob_banner));
        // The banner AdView is added to the container found under ad_view_container.
        nativeAdContainer.addView(bannerAd);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // Only the banner request carries this test-device id; the interstitial and native
        // requests are built without it.
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = adRequestBuilder.build();
        // Banner width in dp is the full screen width
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        // Converts the screen width from pixels to dp for the adaptive size. For example, 1080 px
        // at density 2.625 gives 411.43, and the int cast truncates that to 411 dp.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density));
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);
        bannerContainer=findViewById(com.talbebex.smartnavigation.R.id.native_ad_container);
        String ADMOB_AD_UNIT_ID=getString(com.talbebex.smartnavigation.R.string.small_native_admob);
        y0.q_2.a(this, "context cannot be null");
        // The builder is configured in three steps, each in its own try/catch. A RemoteException
        // in one step is reported and skipped, so the remaining steps still run.
        pk2 adLoaderBuilder = ek2.j.b.a(this, ADMOB_AD_UNIT_ID, new db());
        NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this);
        try {
            adLoaderBuilder.a(new e5_2(loadedListener));
        } catch (RemoteException e) {
            vi.d("Failed to add google native ad listener", e);
        }
        // Default video options are used; they are only wrapped into the native ad options.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
        nativeAdOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions nativeAdOptions = nativeAdOptionsBuilder.build();
        try {
            adLoaderBuilder.a(new k2_2(nativeAdOptions));
        } catch (RemoteException e) {
            vi.d("Failed to specify native ad options", e);
        }
        // Like the loaded listener, this listener receives the activity itself.
        NativeAdListener nativeAdListener = new NativeAdListener(this);
        try {
            adLoaderBuilder.a(new aj2(nativeAdListener));
        } catch (RemoteException e) {
            vi.d("Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            // If building throws, adLoader is set to null and the guarded call below skips
            // loading, so the screen still opens without a native ad.
            adLoader = new AdLoader(this, adLoaderBuilder.L0());
        } catch (RemoteException e) {
            vi.c("Failed to build AdLoader.", e);
            adLoader = null;
        }

        if (adLoader != null) adLoader.loadAd(new AdRequest.Builder().build());

        backButton = (ImageView) findViewById(com.talbebex.smartnavigation.R.id.back);
        vipButton = (ImageView) findViewById(com.talbebex.smartnavigation.R.id.vip_access);
        vipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NavBarCustomNavigationList.this, PremiumActivity.class));
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // backBtnLayout below looks up the same id, so both fields point to one view, whose clicks
        // go through onClick.
        actionBackLayout = (LinearLayout) findViewById(com.talbebex.smartnavigation.R.id.actionbackbtn);
        actionBackLayout.setVisibility(View.VISIBLE);
        colorButton = (ImageView) findViewById(com.talbebex.smartnavigation.R.id.customnavcolor);
        gradientColorButton = (ImageView) findViewById(com.talbebex.smartnavigation.R.id.customnavgradientcolor);
        animButton = (ImageView) findViewById(com.talbebex.smartnavigation.R.id.customnavanim);
        imageButton = (ImageView) findViewById(com.talbebex.smartnavigation.R.id.customnavimage);
        emojiButton = (ImageView) findViewById(com.talbebex.smartnavigation.R.id.demoji);

        batteryButton = (ImageView) findViewById(com.talbebex.smartnavigation.R.id.dbattery);
        musicVizButton = (ImageView) findViewById(com.talbebex.smartnavigation.R.id.dmusicviz);

        backBtnLayout = (LinearLayout) findViewById(com.talbebex.smartnavigation.R.id.actionbackbtn);

        // Must be found before syncServiceState, which sets its checked state.
        mainToggle = (ToggleButton) findViewById(com.talbebex.smartnavigation.R.id.maintoggle);
        mainToggle.setVisibility(View.VISIBLE);

        toolbarTitle = (TextView) findViewById(com.talbebex.smartnavigation.R.id.toolbartitle);
        toolbarTitle.setText("Navigation Bar");


        // Must be assigned before syncServiceState, which reads "MainCheck" from it.
        prefs = getSharedPreferences("Shared Pref Emoji", MODE_PRIVATE);

        editor = prefs.edit();

        syncServiceState();//sync toggle and service



        backBtnLayout.setOnClickListener(this);
        mainToggle.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        gradientColorButton.setOnClickListener(this);
        animButton.setOnClickListener(this);
        imageButton.setOnClickListener(this);

        emojiButton.setOnClickListener(this);
        batteryButton.setOnClickListener(this);

        musicVizButton.setOnClickListener(this);

        // After the sync, mainCheck holds the stored flag, so the tutorial is shown on every
        // create while the toggle is stored as off.
        if (!mainCheck) {
            showTutorial();
        }
    }

    /**
     * Binds each asset of a loaded unified native ad to its view inside adView. It picks video or
     * image for the main media, hides optional assets that are null, and finally registers the ad
     * with the view.
     */
    public final void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView)
    {
        VideoController vc = nativeAd.getVideoController();
        // Registers an empty callback; video end has no effect here.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
            }
        });


        MediaView mediaView = (MediaView) adView.findViewById(com.talbebex.smartnavigation.R.id.ad_media);
        ImageView mainImageView = (ImageView) adView.findViewById(com.talbebex.smartnavigation.R.id.ad_image);
        // Apps can check the VideoController's hasVideoContent property to determine if the
        // native ad has a video asset.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            // With no video content, the first image is shown as the main image, so the ad must
            // hold at least one image here.
            NativeAd.Image image = nativeAd.getImages().get(0);
            mainImageView.setImageDrawable(image.getDrawable());
        }

        adView.setHeadlineView(adView.findViewById(com.talbebex.smartnavigation.R.id.ad_headline));
        adView.setBodyView(adView.findViewById(com.talbebex.smartnavigation.R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(com.talbebex.smartnavigation.R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(com.talbebex.smartnavigation.R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(com.talbebex.smartnavigation.R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(com.talbebex.smartnavigation.R.id.ad_stars));
        adView.setStoreView(adView.findViewById(com.talbebex.smartnavigation.R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(com.talbebex.smartnavigation.R.id.ad_advertiser));

        // The headline and mediaContent are guaranteed to be in every native ad.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every native ad, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);

        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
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

    /**
     * Shows a tap-target prompt on the main toggle. Its onTargetClick turns the switch on, stores
     * "MainCheck" as true and starts the service.
     */
    @SuppressLint("ResourceType")
    public final void showTutorial() {
        View target = findViewById(com.talbebex.smartnavigation.R.id.maintoggle);
        TapTarget config = TapTarget.forView(target, "Please turn on the button", "After turning on the button you can design your own navigation bar.");
        // These color arguments are resource ids rather than color values, which is what the
        // ResourceType suppression on the method covers.
        config.outerCircleColor(com.talbebex.smartnavigation.R.color.card_bg);
        config.outerCircleAlpha(0.96f);
        config.targetCircleColor(com.talbebex.smartnavigation.R.color.white);
        config.titleTextSize(25);
        config.titleTextColor(com.talbebex.smartnavigation.R.color.gradstart);
        config.descriptionTextSize(15);
        config.descriptionTextColor(com.talbebex.smartnavigation.R.color.gradstart);

        config.titleTextColor(com.talbebex.smartnavigation.R.color.gradstart);
        config.descriptionTextColor(com.talbebex.smartnavigation.R.color.gradstart);
        config.textTypeface(Typeface.SANS_SERIF);
        config.dimColor(android.R.color.black);

        config.drawShadow(true);
        // Tapping outside the prompt does not dismiss it, so the prompt is meant to end by tapping
        // the toggle target.
        config.cancelable(false);
        config.tintTarget(true);
        config.transparentTarget(true);
        // Target radius is given in dp.
        config.targetRadius(50);

        TapTargetView.showFor(this, config, new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView tapTargetView) {
                        // Because the toggle is set programmatically here, its click listener does
                        // not fire, so this handler repeats the store-and-start steps itself.
                        tapTargetView.dismiss(true);

                        mainToggle.setChecked(true);
                        mainCheck = true;
                        mainChecked = mainCheck;
                        editor.putBoolean("MainCheck", mainCheck);
                        editor.commit();
                        serviceIntent = new Intent(getApplicationContext(), Color_RegularService.class);
                        // Starting the service is posted with a 10 ms delay on a Handler bound to
                        // the main thread, so it runs after this callback returns.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {


                                startService(serviceIntent);
                            }
                        }, 10);
                    }

                });
    }



    @Override
    public void onBackPressed() {
       // Does not call super. It opens the thank-you screen, shows a loaded interstitial if there
       // is one, and finishes this activity in that order.
       startActivity(new Intent(NavBarCustomNavigationList.this,ThankYouActivty.class));
        showInterstitial();
        finish();

    }


    @Override
    @SuppressLint("ResourceType")
    public void onClick(View v) {
        switch (v.getId()) {
            case com.talbebex.smartnavigation.R.id.maintoggle:
                // By the time onClick runs, the ToggleButton has already flipped, so isChecked
                // reports the new state.
                if (mainToggle.isChecked()) {
                    // Hides the view under main_toggleoff_found once the toggle is on.
                    View toggleOffLabel = findViewById(com.talbebex.smartnavigation.R.id.main_toggleoff_found);
                    toggleOffLabel.setVisibility(View.GONE);
                    mainCheck = true;
                    editor.putBoolean("MainCheck", mainCheck);
                    editor.commit();
                    serviceIntent = new Intent(this, Color_RegularService.class);
                    // Same 10 ms posted start as in the tutorial handler, here using this activity
                    // as the intent's context.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {


                            startService(serviceIntent);
                        }
                    }, 10);

                } else {
                    // Turning the toggle off stores false, sets lastAction to "maintoggle" and,
                    // after 10 ms, broadcasts it; the tutorial prompt is shown again as well.
                    showTutorial();
                    mainCheck = false;
                    editor.putBoolean("MainCheck", mainCheck);
                    editor.commit();
                    lastAction = "maintoggle";
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            broadcastServiceStart();
                        }
                    }, 10);
                }

                break;
            case com.talbebex.smartnavigation.R.id.customnavcolor:
                // The button is disabled and canClick cleared before opening. The open method
                // re-enables both right after startActivity, so a second tap is blocked only while
                // this click is being handled.
                if (canClick) {
                    colorButton.setEnabled(false);
                    canClick = false;

                    openColorScreen();

                }
                break;
            case com.talbebex.smartnavigation.R.id.customnavgradientcolor:
                if (canClick) {
                    gradientColorButton.setEnabled(false);
                    canClick = false;

                    openGradientScreen();

                }
                break;
            case com.talbebex.smartnavigation.R.id.customnavanim:
                if (canClick) {
                    animButton.setEnabled(false);
                    canClick = false;

                    openGifScreen();

                }
                break;
            case com.talbebex.smartnavigation.R.id.customnavimage:
                if (canClick) {
                    imageButton.setEnabled(false);
                    canClick=false;
                    // A full-screen, non-cancelable dialog with a transparent background is shown,
                    // and openImageScreen dismisses it immediately before starting the activity.
                    dialog = new Dialog(this, android.R.style.Theme_Black);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawableResource(com.talbebex.smartnavigation.R.color.transparent);
                    dialog.setCancelable(false);


                    dialog.show();


                    openImageScreen();
                }
                break;
            case com.talbebex.smartnavigation.R.id.demoji:
                if (canClick) {
                    emojiButton.setEnabled(false);
                    canClick = false;
                    // Same blocking dialog as the image case; openEmojiScreen dismisses it first
                    // thing.
                    dialog = new Dialog(this, android.R.style.Theme_Black);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawableResource(com.talbebex.smartnavigation.R.color.transparent);
                    dialog.setCancelable(false);


                    dialog.show();
                    openEmojiScreen();
                }
                break;
            case com.talbebex.smartnavigation.R.id.dbattery:
                if (canClick) {
                    batteryButton.setEnabled(false);
                    canClick = false;


                    openBatteryScreen();

                }
                break;
            case com.talbebex.smartnavigation.R.id.dmusicviz:
                // Permission is checked before canClick, so a denied or pending permission leaves
                // the button enabled and the flag untouched.
                if (ensureAudioPermission()) {

                    if (canClick) {
                        musicVizButton.setEnabled(false);
                        canClick = false;

                        openMusicScreen();

                    }
                }
                break;
            case com.talbebex.smartnavigation.R.id.actionbackbtn:
                onBackPressed();
                break;
        }

    }


    /**
     * Every open method follows the same order: start the target activity, re-enable its button,
     * reset canClick, then show the interstitial if it is loaded.
     */
    public void openColorScreen() {
        Intent intent = new Intent(this, Color_NavBarColorOption.class);
        startActivity(intent);
        colorButton.setEnabled(true);
        canClick=true;
        showInterstitial();

    }

    public void openGradientScreen() {
        Intent intent = new Intent(this, Color_NavBarGradientOnNavigation.class);
        startActivity(intent);
        gradientColorButton.setEnabled(true);
        canClick=true;
        showInterstitial();
    }

    public void openGifScreen() {

        Intent intent = new Intent(this, Color_NavBarGifOnNavigaiton.class);
        startActivity(intent);
        animButton.setEnabled(true);
        canClick=true;
        showInterstitial();
    }

    public void openBatteryScreen() {
        // The application context only supplies the package for the component name; the activity
        // itself calls startActivity.
        Intent intent = new Intent(getApplicationContext(), Color_NavBarBatteryOnNavigation.class);
        startActivity(intent);
        batteryButton.setEnabled(true);
        canClick=true;
        showInterstitial();
    }

    /**
     * Dismisses the dialog created in the image case, so it must be called only after that dialog
     * exists.
     */
    public void openImageScreen() {
        dialog.dismiss();
        Intent intent = new Intent(getApplicationContext(), Color_NavBarImageOnNavigation.class);
        startActivity(intent);
        imageButton.setEnabled(true);
        canClick=true;
        showInterstitial();
    }

    /**
     * Requires the dialog from the emoji case to be set, since it is dismissed without a null
     * check.
     */
    public void openEmojiScreen() {
        dialog.dismiss();
        Intent intent = new Intent(this, Color_NavBarEmojiOnNavigation.class);
        startActivity(intent);
        emojiButton.setEnabled(true);
        canClick=true;
        showInterstitial();
    }

    /**
     * Reached only after ensureAudioPermission has returned true for this click.
     */
    public void openMusicScreen() {
        Intent intent = new Intent(getApplicationContext(), NavBarMusicMainActivity.class);
        startActivity(intent);
        musicVizButton.setEnabled(true);
        canClick=true;
        showInterstitial();
    }

    public enum ScreenType {
        COLOR_SCREEN,
        IMAGE_SCREEN,
        ANIMATION_SCREEN,
        GRADIANT_COLOR_SCREEN,
        EMOJI_SCREEN,
        BATEERY_SCREEN,
        MUSIC_VISULIZER_SCREEN,
        SELECT_APPS_SCREEN
    }


    /**
     * Sends an implicit broadcast with action "getting_data" and lastAction as the "which" extra;
     * with the only shown caller, the value is "maintoggle".
     */
    public void broadcastServiceStart() {
        Intent intent = new Intent("getting_data");
        intent.putExtra("which", lastAction);
        sendBroadcast(intent);
        Log.v("servicestart", "servicestartmainact");
    }

    @Override
    public void onResume() {
        // Re-syncs the toggle with the stored flag and restarts the service if it has stopped, for
        // example on return from a customization screen. On first start this runs right after the
        // sync in onCreate.
        super.onResume();
        syncServiceState();
    }
}
