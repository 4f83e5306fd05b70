/*
 * Lets the user build a three-colour gradient for the navigation bar with three colour sliders,
 * preview it live, and switch the gradient option on or off, while a small native ad loads below.
 * onCreate first shows only the gradient toggle in the shared toolbar. It then restores the
 * colours, slider positions, gradient type and enabled flag from the "Shared Pref Emoji"
 * preferences, paints the preview, and sets up the sliders after a short delay. The sliders write
 * into shared fields (colorOne–colorThree, onePos–threePos) and call applyGradient, which repaints
 * the preview from those fields. Changes to the flag go through saveGradientState, which stores it
 * and broadcasts a "getting_data" intent.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List.Gradient_on_Navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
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

import access.FeatureAccess;

import androidx.appcompat.app.AppCompatActivity;

import com.talbebex.smartnavigation.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import app.navigation.gradient.ColorSaveOrUpgradeListener;
import app.navigation.gradient.ColorSettings;
import app.navigation.gradient.GradientColorSlider;
import app.navigation.gradient.GradientToggleListener;
import app.navigation.gradient.NativeAdLoadListener;

import h4.aj2;
import h4.db;
import h4.e5_2;
import h4.ek2;
import h4.k2_2;
import h4.pk2;
import h4.vi;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.getkeepsafe.taptargetview.TapTarget;

public class Color_NavBarGradientOnNavigation extends AppCompatActivity implements View.OnClickListener {

    /**
     * Mirrors the gradient toggle and the "Gradient" preference; it starts false, and that value
     * is the default when the key is missing.
     */
    public Boolean gradientEnabled = false;
    public FrameLayout nativeAdContainer;
    public LinearLayout backButtonLayout;
    public TextView toolbarTitle;
    public SharedPreferences preferences;
    public ColorSeekBar oneSeekBar,twoSeekBar,threeSeekBar;
    public ImageView setButton;
    public GradientDrawable gradientDrawable;

    public LinearLayout navGradientLayout;

    /**
     * The current ARGB colours of the three gradient stops. They are restored from preferences,
     * where a missing key gives 0, and each slider callback updates its stop.
     */
    public int colorOne,colorTwo,colorThree;
    public ToggleButton gradientToggle,shapeToggle;
    /**
     * Passed straight to GradientDrawable.setGradientType; the stored default 0 means a linear
     * gradient there.
     */
    public int shapeType;

    /**
     * Slider positions on the 0–100 scale set in setupColorSeekBars. They default to 10 and are
     * updated on each colour change.
     */
    public int onePos;
    public int twoPos;
    public int threePos;

    public int defaultVisibility = View.GONE;
    /**
     * Passed in the gradient slot of setToolbarVisibilities, so only that toggle is shown.
     */
    public int gradientToggleVisibility = View.VISIBLE;
    public SharedPreferences.Editor editor;

    /**
     * Sent as the "gradient" extra with every state broadcast.
     */
    public ColorSettings gradient;

    @Override
    public void onBackPressed()
    {
        // The activity is already finishing here, so the toolbar reset and the state save below
        // run during teardown.
        super.onBackPressed();
        finish();
        Log.v("onbackpressed","onbackpressed");

        setToolbarVisibilities(
                defaultVisibility,
                defaultVisibility,
                defaultVisibility,
                defaultVisibility,
                defaultVisibility,
                defaultVisibility,
                defaultVisibility,
                defaultVisibility,
                defaultVisibility);
        // When FeatureAccess.isGradientAllowed returns false, the flag is forced off and saved,
        // which also broadcasts the change.
        if(!FeatureAccess.isGradientAllowed(this))
        {

            gradientEnabled = false;
            saveGradientState();
        }



    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_activity_nav_bar_gradient_on_navigation);

        setToolbarVisibilities(
                defaultVisibility,
                defaultVisibility,
                defaultVisibility,
                defaultVisibility,
                gradientToggleVisibility,
                defaultVisibility,
                defaultVisibility,
                defaultVisibility,
                defaultVisibility);

        // A single drawable is created once and reused, and applyGradient only changes its colours
        // and settings.
        gradientDrawable = new GradientDrawable();
        preferences = getSharedPreferences("Shared Pref Emoji", MODE_PRIVATE);
        editor = preferences.edit();
        setButton = findViewById(R.id.dsetbtn);
        oneSeekBar = findViewById(R.id.dseekone);
        twoSeekBar = findViewById(R.id.dseektwo);
        threeSeekBar = findViewById(R.id.dseekthree);
        gradientToggle = findViewById(R.id.gradienttoggle);
        shapeToggle = findViewById(R.id.gradientshape);
        // The shape toggle is restored from its own "linear_grad" key, which defaults to checked,
        // and its clicks go to GradientToggleListener.
        shapeToggle.setChecked(preferences.getBoolean("linear_grad", true));
        gradientToggle.setOnClickListener(this);
        shapeToggle.setOnClickListener(new GradientToggleListener(this));
        setButton.setOnClickListener(new ColorSaveOrUpgradeListener(this));

        // The preview layout must be found before applyGradient below, because that method sets
        // the layout's background.
        navGradientLayout = findViewById(R.id.includenavgrad);

        // With no stored colours, all three stops are 0, which is fully transparent in ARGB, so
        // the preview starts empty.
        colorOne = preferences.getInt("colorone",0);
        colorTwo = preferences.getInt("colortwo",0);
        colorThree = preferences.getInt("colorthree",0);
        shapeType = preferences.getInt("shapetype",0);
        onePos = preferences.getInt("onepos",10);
        twoPos = preferences.getInt("twopos",10);
        threePos =  preferences.getInt("threepos",10);
        gradientEnabled = preferences.getBoolean("Gradient",gradientEnabled);
        // setChecked does not fire the OnClickListener, so restoring the toggle here saves
        // nothing.
        gradientToggle.setChecked(gradientEnabled);
        Log.v("colorone",""+colorOne );

        // Paints the preview from the stored values right away, before the sliders exist.
        applyGradient(colorOne,colorTwo,colorThree);
        // The slider setup is posted to run 10 ms later on the main thread, which is after
        // onCreate returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupColorSeekBars();
            }
        }, 10);


        // The prompt appears on every launch while the option is off.
        if (gradientEnabled == false) {
            showGradientTutorial();
        }

        nativeAdContainer = findViewById(R.id.native_ad_container);
        // Build the native ad loader and request a small native ad
        String adUnitId = getString(R.string.small_native_admob);
        y0.q_2.a(this, "context cannot be null");
        pk2 builder = ek2.j.b.a(this, adUnitId, new db());
        NativeAdLoadListener adLoadListener = new NativeAdLoadListener(this);
        // Each registration on the builder sits in its own try block, so a RemoteException in one
        // is caught and the later steps still run.
        try {
            builder.a(new e5_2(adLoadListener));
        } catch (RemoteException e) {
            vi.d("Failed to add google native ad listener", e);
        }
        // Default video options are wrapped into the native ad options registered below.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions adOptions = optionsBuilder.build();
        try {
            builder.a(new k2_2(adOptions));
        } catch (RemoteException e) {
            vi.d("Failed to specify native ad options", e);
        }
        // A GradientColorSlider holding this activity is what gets registered as the ad listener.
        GradientColorSlider adListener = new GradientColorSlider(this);
        try {
            builder.a(new aj2(adListener));
        } catch (RemoteException e) {
            vi.d("Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            // Only a failure to build leaves adLoader null, and in that case no ad request is
            // sent.
            adLoader = new AdLoader(this, builder.L0());
        } catch (RemoteException e) {
            vi.c("Failed to build AdLoader.", e);
            adLoader = null;
        }
        if (adLoader != null) adLoader.loadAd(new AdRequest.Builder().build());



    }

    /**
     * Returns true only when an active network exists and is connected or connecting, and false
     * when there is none.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    /**
     * Stores the flag and broadcasts "getting_data" with "which" = "GradientNavBar" and the
     * gradient field. Colours and slider positions are not written here.
     */
    public void saveGradientState() {
        Intent intent=new Intent("getting_data");
        intent.putExtra("which","GradientNavBar");
        intent.putExtra("gradient",gradient);
        editor.putBoolean("Gradient", gradientEnabled);
        editor.apply();
        //send broadcast
        sendBroadcast(intent);

    }

    @SuppressLint("WrongConstant")
    public void applyGradient(int one, int two, int three) {
        int[] colors = {one,two,three};
        gradientDrawable.setColors(colors);
        gradientDrawable.setGradientType(shapeType);
        gradientDrawable.setGradientRadius(300);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The same drawable instance is set as the background again each time, so the preview
        // shows the latest colours.
        navGradientLayout.setBackground(gradientDrawable);
    }

    /**
     * Arguments are positional; the views below are not set in argument order. Each call also
     * rebinds the back button and resets the title.
     */
    public void setToolbarVisibilities(
            int main,
            int color,
            int image,
            int gif,
            int gradient,
            int emoji,
            int battery,
            int visualization,
            int selectedApp) {

        backButtonLayout = findViewById(R.id.actionbackbtn);
        // The back area's listener is replaced on each call, and clicking it runs the same path as
        // the system back key.
        backButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        toolbarTitle = findViewById(R.id.toolbartitle);
        toolbarTitle.setText("Select Gradient");
        // The three-dots button is hidden whatever the arguments are.
        findViewById(R.id.threedotsmainscreen).setVisibility(View.GONE);
        findViewById(R.id.maintoggle).setVisibility(main);
        findViewById(R.id.colortoggle).setVisibility(color);
        findViewById(R.id.imagetoggle).setVisibility(image);
        findViewById(R.id.giftoggle).setVisibility(gif);
        findViewById(R.id.gradienttoggle).setVisibility(gradient);
        findViewById(R.id.visualizationtoggle).setVisibility(visualization);
        findViewById(R.id.batterytoggle).setVisibility(battery);
        findViewById(R.id.emojitoggle).setVisibility(emoji);
        findViewById(R.id.selectedapptoggle).setVisibility(selectedApp);
    }

    @Override
    public void onClick(View view) {
        // Only the gradient toggle is handled. Turning it off saves false and re-shows the prompt,
        // whose target tap turns the option back on.
        if (view.getId() == R.id.gradienttoggle) {

            ToggleButton togglebutton = (ToggleButton) view;
            if (togglebutton.isChecked()) {
                gradientEnabled = true;
            } else {
                gradientEnabled = false;
                showGradientTutorial();
            }
            saveGradientState();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Configures the three sliders the same way and places each thumb at its stored position. Each
     * listener updates only its own stop and position, then repaints from all three fields.
     */
    public void setupColorSeekBars() {

        // With a maximum of 100, a stored position of 10 puts the thumb one tenth of the way along
        // the colour bar.
        oneSeekBar.setMaxPosition(100);
        oneSeekBar.setColorBarPosition(onePos);
        oneSeekBar.setAlphaBarPosition(10);
        oneSeekBar.setShowAlphaBar(true);
        oneSeekBar.setBarHeight(5);
        oneSeekBar.setThumbHeight(30);
        oneSeekBar.setBarMargin(10);

        oneSeekBar.setOnColorChangeListener(new ColorSeekBar.a_2() {
            @Override
            public void a(int colorBarPosition, int alphaBarPosition, int color) {
                // For example, dragging the first slider to position 40 sets onePos to 40 and
                // colorOne to the colour reported there. The other two stops keep their current
                // values.
                colorOne = color;
                onePos = colorBarPosition;
                applyGradient(colorOne,colorTwo,colorThree);

            }
        });
        twoSeekBar.setMaxPosition(100);
        twoSeekBar.setColorBarPosition(twoPos);
        twoSeekBar.setAlphaBarPosition(10);
        twoSeekBar.setShowAlphaBar(true);
        twoSeekBar.setBarHeight(5);
        twoSeekBar.setThumbHeight(30);
        twoSeekBar.setBarMargin(10);
        twoSeekBar.setOnColorChangeListener(new ColorSeekBar.a_2() {
            @Override
            public void a(int colorBarPosition, int alphaBarPosition, int color) {
                colorTwo = color;
                twoPos = colorBarPosition;
                applyGradient(colorOne,colorTwo,colorThree);
            }
        });
        threeSeekBar.setMaxPosition(100);
        threeSeekBar.setColorBarPosition(threePos);
        threeSeekBar.setAlphaBarPosition(10);
        threeSeekBar.setShowAlphaBar(true);
        threeSeekBar.setBarHeight(5);
        threeSeekBar.setThumbHeight(30);
        threeSeekBar.setBarMargin(10);
        threeSeekBar.setOnColorChangeListener(new ColorSeekBar.a_2() {
            @Override
            public void a(int colorBarPosition, int alphaBarPosition, int color) {
                colorThree = color;
                threePos = colorBarPosition;
                applyGradient(colorOne,colorTwo,colorThree);
            }
        });
    }


    /**
     * Builds the highlight around the gradient toggle and shows it over this activity.
     */
    public final void showGradientTutorial() {
        TapTarget prompt = TapTarget.forView(findViewById(R.id.gradienttoggle), "Please turn on the button", "After turning on the button you can design your own navigation bar.");
        prompt.outerCircleColor(R.color.card_bg);
        prompt.outerCircleAlpha(0.96f);
        prompt.targetCircleColor(R.color.white);
        prompt.titleTextSize(25);
        prompt.titleTextColor(R.color.gradstart);
        prompt.descriptionTextSize(15);
        prompt.descriptionTextColor(R.color.gradstart);
        prompt.titleTextColor(R.color.gradstart);
        prompt.descriptionTextColor(R.color.gradstart);
        prompt.textTypeface(Typeface.SANS_SERIF);
        prompt.dimColor(android.R.color.black);
        prompt.drawShadow(true);
        // Because the prompt cannot be cancelled, it ends only through the target tap handled
        // below.
        prompt.cancelable(false);
        prompt.tintTarget(true);
        prompt.transparentTarget(true);
        prompt.targetRadius(40);
        TapTargetView.showFor(this, prompt, new TapTargetView.Listener() {
            @Override
            public void onTargetClick(TapTargetView tapTargetView) {
                tapTargetView.dismiss(true);

                // The toggle, the field and the preference are all set here, because setChecked
                // alone would not run onClick and would leave the flag unsaved.
                gradientToggle.setChecked(true);
                gradientEnabled = true;
                saveGradientState();
            }
        });

    }
    /**
     * Chooses between the video view and the image view, registers each asset view with adView,
     * fills them from nativeAd, and finally hands the ad to the view.
     */
    public final void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
            }
        });
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        // A video ad uses the MediaView and hides the image; otherwise the first image is shown
        // and the MediaView is hidden.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            // This needs at least one image whenever the ad has no video.
            mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
        }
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
        // Icon, price and store views are removed (GONE) when their asset is null, so they take up
        // no space.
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
            // Rating and advertiser use INVISIBLE instead, which keeps their space in the layout.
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

        // Called last so the ad is attached only after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }

}
