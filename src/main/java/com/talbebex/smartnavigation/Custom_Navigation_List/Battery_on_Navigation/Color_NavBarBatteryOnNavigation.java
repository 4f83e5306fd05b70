/*
 * Lets the user switch a battery indicator on or off and pick one of five battery styles, while a
 * small native ad loads into the same screen. onCreate restores the saved choices from the "Shared
 * Pref Emoji" preferences, highlights the stored style and wires every option to onClick. Each
 * choice passes through saveAndBroadcast, which writes the preferences and sends a "getting_data"
 * broadcast. The tutorial overlay appears whenever the indicator is off, and tapping its target
 * turns the indicator on. populateNativeAd fills an ad view's asset views from a loaded ad.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List.Battery_on_Navigation;

import android.annotation.SuppressLint;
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

import adlisteners.NativeAdEventListener;
import adlisteners.NativeAdLoadedListener;

import androidx.appcompat.app.AppCompatActivity;

import com.talbebex.smartnavigation.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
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

import com.getkeepsafe.taptargetview.TapTargetView;
import com.getkeepsafe.taptargetview.TapTarget;

/**
 * Acts as the click listener for all five style rows and the toggle, so onClick must tell them
 * apart by view id.
 */
public class Color_NavBarBatteryOnNavigation extends AppCompatActivity implements View.OnClickListener {
    /**
     * The five style rows, plus the toolbar back button that setupToolbar fills in.
     */
    public LinearLayout circularLine, circularSolid, circularSolidLine, percentageLayout, batteryLine, backButton;
    /**
     * Holds the style rows in a fixed order, so an index here is the same number as
     * selectedBattery and the stored "selectedbattery" value.
     */
    public LinearLayout[] batteryLayouts;
    public TextView toolbarTitle;
    /**
     * Passed for every toolbar toggle that this screen hides.
     */
    public int hiddenVisibility = View.GONE;
    public ToggleButton batteryToggle;
    /**
     * Mirrors the toggle state and is saved under "Battery".
     */
    public Boolean batteryEnabled = false;
    /**
     * Style code sent to listeners and saved as "sp_battery_style". The default of 4 matches the
     * first row, the battery line.
     */
    public int batteryStyle = 4;
    /**
     * Row index in batteryLayouts, from 0 to 4. Every assignment in onClick stays in that range,
     * which the array lookup in onCreate depends on.
     */
    public int selectedBattery = 0;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Passed only for the battery toggle, so it is the one toolbar toggle shown here.
     */
    public int toggleVisibility = View.VISIBLE;

    public FrameLayout nativeAdContainer;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_activity_battery_on_navigation);
        // Runs before the views are looked up below, because it is what makes the battery toggle
        // visible.
        setupToolbar(hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, toggleVisibility, hiddenVisibility, hiddenVisibility);
        // The editor is created once and reused by every saveAndBroadcast call.
        prefs = getSharedPreferences("Shared Pref Emoji", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // The field's false value is the fallback, so the indicator counts as off on first launch.
        batteryEnabled = prefs.getBoolean("Battery", batteryEnabled);


        // The order of the rows in this array must match the selectedBattery values set in
        // onClick, because both the highlight loop and the stored index rely on it.
        batteryLayouts = new LinearLayout[5];
        batteryLine = (LinearLayout) findViewById(R.id.batteryline);
        circularLine = (LinearLayout) findViewById(R.id.batterycircularline);
        circularSolid = (LinearLayout) findViewById(R.id.batterycircularsolid);
        circularSolidLine = (LinearLayout) findViewById(R.id.batterycircularsolidline);
        percentageLayout = (LinearLayout) findViewById(R.id.batterypercentagetxt);
        batteryToggle = (ToggleButton) findViewById(R.id.batterytoggle);
        batteryToggle.setChecked(batteryEnabled);

        batteryLayouts[0] = batteryLine;
        batteryLayouts[1] = circularLine;
        batteryLayouts[2] = circularSolid;
        batteryLayouts[3] = circularSolidLine;
        batteryLayouts[4] = percentageLayout;

        // Highlights the stored row. A stored 3, for example, colours circularSolidLine. A stored
        // value outside 0 to 4 would throw here.
        batteryLayouts[prefs.getInt("selectedbattery", selectedBattery)].setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        batteryToggle.setOnClickListener(this);
        batteryLine.setOnClickListener(this);
        circularLine.setOnClickListener(this);
        circularSolid.setOnClickListener(this);
        circularSolidLine.setOnClickListener(this);
        percentageLayout.setOnClickListener(this);
        // Shows the overlay only while the indicator is off, which includes every first launch.
        if (!batteryEnabled) {
            showTutorial();
        }

        nativeAdContainer = findViewById(R.id.native_ad_container);

        // Builds the native ad loader and requests an ad
        String adUnitId = getString(R.string.small_native_admob);
        y0.q_2.a(this, "context cannot be null");
        // Each configuration step below runs in its own try block, so a RemoteException in one
        // step is caught and the remaining steps still run.
        pk2 adLoaderClient = ek2.j.b.a(this, adUnitId, new db());
        NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this);
        try {
            adLoaderClient.a(new e5_2(loadedListener));
        } catch (RemoteException e) {
            vi.d("Failed to add google native ad listener", e);
        }
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions nativeAdOptions = optionsBuilder.build();
        try {
            adLoaderClient.a(new k2_2(nativeAdOptions));
        } catch (RemoteException e) {
            vi.d("Failed to specify native ad options", e);
        }
        NativeAdEventListener adListener = new NativeAdEventListener(this);
        try {
            adLoaderClient.a(new aj2(adListener));
        } catch (RemoteException e) {
            vi.d("Failed to set AdListener.", e);
        }
        // If building the loader fails, loader stays null and no ad is requested. The activity
        // then continues without an ad.
        AdLoader loader;
        try {
            loader = new AdLoader(this, adLoaderClient.L0());
        } catch (RemoteException e) {
            vi.c("Failed to build AdLoader.", e);
            loader = null;
        }
        if (loader != null) loader.loadAd(new AdRequest.Builder().build());


    }

    /**
     * Points the user at the battery toggle until they tap it. Because the overlay is not
     * cancelable, tapping the target is the only way to dismiss it.
     */
    public final void showTutorial() {
        final View view = findViewById(R.id.batterytoggle);

        final TapTarget config = TapTarget.forView(view, "Please turn on the button", "After turning on the button you can design your own navigation bar.");
        config.outerCircleColor(R.color.card_bg);
        config.outerCircleAlpha(0.96f);
        config.targetCircleColor(R.color.white);
        config.titleTextSize(25);

        config.titleTextColor(R.color.gradstart);

        config.descriptionTextSize(15);

        config.descriptionTextColor(R.color.gradstart);
        config.titleTextColor(R.color.gradstart);
        config.descriptionTextColor(R.color.gradstart);
        config.textTypeface(Typeface.SANS_SERIF);
        config.dimColor(android.R.color.black);
        config.drawShadow(true);
        config.cancelable(false);
        config.tintTarget(true);
        config.transparentTarget(true);
        config.targetRadius(40);

        // Tapping the target does more than close the overlay. It checks the toggle, turns the
        // indicator on and saves, which is the same result as switching the toggle on by hand.
        TapTargetView.showFor(Color_NavBarBatteryOnNavigation.this, config, new TapTargetView.Listener() {
            @Override
            public void onTargetClick(TapTargetView showcase) {
                showcase.dismiss(true);
                batteryToggle.setChecked(true);
                batteryEnabled = true;
                saveAndBroadcast();
            }
        });

    }

    /**
     * Binds a loaded ad to adView, which must contain every asset id looked up below. The optional
     * assets are hidden when absent: the icon, price and store use GONE, which frees their space.
     * The star rating and advertiser use INVISIBLE, which keeps their layout space.
     */
    public final void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {

            }
        });

        com.google.android.gms.ads.formats.MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        // With video, the media view shows the ad and the static image is hidden. Without video,
        // the first image is shown instead, so the ad must carry at least one image.
        if (vc.hasVideoContent()) {

            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);

        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
        }

        // Registers the asset views with adView before they are read back through its getters
        // below. The casts that follow depend on the layout using a TextView, a Button, an
        // ImageView and a RatingBar for these ids.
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
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Comes last, after every asset view has been registered and filled in.
        adView.setNativeAd(nativeAd);

    }

    /**
     * Saves the current fields and sends them out. The broadcast carries only the style code,
     * while the preferences also keep the row index and the on/off flag. Listeners therefore read
     * the flag from the preferences.
     */
    public void saveAndBroadcast() {
        Intent intent = new Intent("getting_data");
        intent.putExtra("which", "BatteryNavBar");
        intent.putExtra("battery_style", batteryStyle);
        prefsEditor.putInt("sp_battery_style", batteryStyle);
        prefsEditor.putInt("selectedbattery", selectedBattery);
        prefsEditor.putBoolean("Battery", batteryEnabled);
        // apply writes asynchronously. The broadcast is sent right after, so a receiver that reads
        // the preferences straight away could still see the earlier values.
        prefsEditor.apply();
        sendBroadcast(intent);
    }


    /**
     * Takes nine visibilities, one for each toolbar toggle. It also sets the title, hides the
     * three-dots menu and makes the back button close the screen.
     */
    public void setupToolbar(int mainVisibility, int colorVisibility, int imageVisibility, int gifVisibility, int gradientVisibility, int emojiVisibility, int batteryVisibility, int visualizationVisibility, int selectedAppVisibility) {
        backButton = (LinearLayout) findViewById(R.id.actionbackbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbarTitle = (TextView) findViewById(R.id.toolbartitle);
        toolbarTitle.setText("Battery");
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
     * Colours the chosen row with the primary colour and resets every other row to white, so
     * exactly one row is highlighted after each call.
     */
    public final void highlightSelected(LinearLayout selected) {
        for (int j = 0; j < batteryLayouts.length; j++) {
            if (selected == batteryLayouts[j]) {
                batteryLayouts[j].setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                batteryLayouts[j].setBackgroundColor(getResources().getColor(android.R.color.white));
            }
        }
    }

    /**
     * Closes the activity and then hides every toolbar toggle on the layout that is closing.
     */
    @Override
    public void onBackPressed() {
        finish();
        Log.v("onbackpressed", "onbackpressed");
        setupToolbar(hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility, hiddenVisibility);
    }

    /**
     * Each style row sets the row index, the highlight and the style code together, then saves.
     * The row index and the style code follow different orders. For example, the third row (index
     * 2) sends style 2, but the fourth row (index 3) sends style 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.batteryline:
                highlightSelected(batteryLine);
                selectedBattery = 0;
                batteryStyle = 4;
                saveAndBroadcast();
                break;
            case R.id.batterycircularline:
                selectedBattery = 1;
                highlightSelected(circularLine);
                batteryStyle = 0;
                saveAndBroadcast();
                break;
            case R.id.batterycircularsolid:
                selectedBattery = 2;
                highlightSelected(circularSolid);
                batteryStyle = 2;
                saveAndBroadcast();
                break;
            case R.id.batterycircularsolidline:
                selectedBattery = 3;
                highlightSelected(circularSolidLine);
                batteryStyle = 1;
                saveAndBroadcast();
                break;
            case R.id.batterypercentagetxt:
                selectedBattery = 4;
                highlightSelected(percentageLayout);
                batteryStyle = 3;
                saveAndBroadcast();
                break;
            case R.id.batterytoggle:
                // Only reacts on API 17 and above. On older versions, a tap on the toggle changes
                // neither the flag nor the stored preferences.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (((ToggleButton) v).isChecked()) {
                        batteryEnabled = true;
                        saveAndBroadcast();

                    } else {
                        // Turning the toggle off saves the off state and brings the overlay back.
                        // Tapping its target then switches the indicator on again.
                        showTutorial();
                        batteryEnabled = false;
                        saveAndBroadcast();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns true for both an established and an in-progress connection. It returns false when
     * there is no active network.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        // otherwise check if we are connected
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
}
