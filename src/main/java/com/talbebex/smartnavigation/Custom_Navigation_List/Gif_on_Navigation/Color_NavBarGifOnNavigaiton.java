/*
 * Lets the user turn an animated navigation-bar option on or off and pick an animation from a
 * vertical list, while a small native ad loads below. onCreate reads the "Gif" flag from the
 * "Shared Pref Emoji" preferences and shows only the gif toggle in the shared toolbar. It then
 * wires up the list, the buttons and the ad loader, and shows a tap-target prompt over the toggle
 * while the flag is off. Every change to the flag goes through saveGifState, which stores it and
 * broadcasts a "getting_data" intent. populateNativeAd copies a loaded native ad's assets into an
 * ad view.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List.Gif_on_Navigation;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import gif.AnimationClickListener;
import gif.GifAdListener;
import gif.GifNativeAdLoadListener;
import gif.GifOnNavClickListener;
import gif.SetAnimationClickListener;

import h4.aj2;
import h4.db;
import h4.e5_2;
import h4.ek2;
import h4.k2_2;
import h4.pk2;
import h4.vi;

import picker.AnimationAdapter;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.getkeepsafe.taptargetview.TapTarget;

public class Color_NavBarGifOnNavigaiton extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout backButtonLayout;
    public TextView toolbarTitle;
    /**
     * Used for every toolbar toggle slot except the one this screen shows, so those toggles are
     * removed from the layout.
     */
    public int defaultVisibility = View.GONE;
    public RecyclerView animationRecycler;
    public AnimationAdapter adapter;
    public SharedPreferences preferences;
    public ToggleButton gifToggle;
    public Button gifOnNavButton;
    /**
     * Mirrors both the toggle's checked state and the "Gif" preference; it is boxed, so
     * comparisons like == false unbox it.
     */
    public Boolean gifEnabled = false;

    public int gifState;
    /**
     * Passed in the gif slot of setToolbarVisibilities, so only that toggle is shown.
     */
    public int gifToggleVisibility = View.VISIBLE;


    /**
     * A single editor is created in onCreate and reused, and each save ends with apply, which
     * writes asynchronously.
     */
    public SharedPreferences.Editor editor;

    public FrameLayout nativeAdContainer;

    public ImageView setAnimationButton;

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
        // When FeatureAccess.isGifAllowed returns false, the flag is forced off and saved, which
        // also broadcasts the change.
        if(!FeatureAccess.isGifAllowed(this))
        {
            gifEnabled = false;
            saveGifState();
        }



    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_activity_nav_bar_gif_on_navigaiton);

        // The preferences must be read before the toolbar and toggle are set up, because the
        // toggle's checked state comes from the stored flag.
        preferences = getSharedPreferences("Shared Pref Emoji", MODE_PRIVATE);
        editor = preferences.edit();
        // If the key is missing, the field's initial false is used, so a first launch starts with
        // the option off.
        gifEnabled = preferences.getBoolean("Gif", gifEnabled);
        setToolbarVisibilities(
                defaultVisibility,
                defaultVisibility,
                defaultVisibility,
                gifToggleVisibility,
                defaultVisibility,
                defaultVisibility,
                defaultVisibility,
                defaultVisibility,
                defaultVisibility);

        animationRecycler = findViewById(R.id.animationbgrecycler);

        // The adapter fills the list, and item taps go to an AnimationClickListener that holds
        // this activity.
        adapter = new AnimationAdapter(this, new AnimationClickListener(this));

        animationRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        animationRecycler.setAdapter(adapter);

        gifOnNavButton = findViewById(R.id.gifonnav);
        setAnimationButton = findViewById(R.id.setani);
        gifToggle = findViewById(R.id.giftoggle);
        // setChecked does not fire the OnClickListener attached next, so restoring the stored
        // state here saves nothing.
        gifToggle.setChecked(gifEnabled);
        gifToggle.setOnClickListener(this);
        gifOnNavButton.setOnClickListener(new GifOnNavClickListener(this));
        // The prompt appears on every launch while the option is off.
        if (gifEnabled == false) {
            showGifTutorial();
        }
        setAnimationButton.setOnClickListener(new SetAnimationClickListener(this));


        nativeAdContainer = findViewById(R.id.native_ad_container);
        // Build the native ad loader and request a small native ad
        String adUnitId = getString(R.string.small_native_admob);
        y0.q_2.a(this, "context cannot be null");
        pk2 builder = ek2.j.b.a(this, adUnitId, new db());
        GifNativeAdLoadListener adLoadListener = new GifNativeAdLoadListener(this);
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
        GifAdListener adListener = new GifAdListener(this);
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
     * The stored flag and the broadcast always go together, so receivers of "getting_data" with
     * "which" = "GifNavBar" can re-read "Gif" from the preferences.
     */
    public void saveGifState() {
        Intent intent=new Intent("getting_data");
        intent.putExtra("which","GifNavBar");
        editor.putBoolean("Gif", gifEnabled);
        editor.apply();
        //send broadcast
        sendBroadcast(intent);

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
        toolbarTitle.setText("Select an Animation");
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
        // Only the gif toggle is handled. Turning it off saves false and re-shows the prompt,
        // whose target tap turns the option back on.
        if (view.getId() == R.id.giftoggle) {

            ToggleButton togglebutton = (ToggleButton) view;
            if (togglebutton.isChecked()) {
                gifEnabled = true;
            } else {
                gifEnabled = false;
                showGifTutorial();
            }
            saveGifState();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the highlight around the gif toggle and shows it over this activity.
     */
    public final void showGifTutorial() {
        TapTarget prompt = TapTarget.forView(findViewById(R.id.giftoggle), "Please turn on the button", "After turning on the button you can design your own navigation bar.");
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
                gifToggle.setChecked(true);
                gifEnabled = true;
                saveGifState();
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
