/*
 * Lets the user place three emoji stickers on a preview navigation bar, then save that layout and
 * broadcast it. Each sticker is picked from its own horizontal list. The outer two are spread with
 * a seek bar or with step buttons. Sticker bitmaps come from the smiley_stickers asset folder, at
 * indices saved under emojione, emojitwo and emojithree. The same prefs file also holds the two
 * margins, the seek position and the EmojiCheck switch. A pen value of 1, 2 or 3 chooses which
 * slot the pickers and step buttons act on, and setPenEnabled keeps only that slot's list active.
 * Saving needs premium, and a small native ad is requested at the end of onCreate.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List.Emoji_on_Navigation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.talbebex.smartnavigation.Custom_Navigation_List.Payment.PremiumActivity;
import com.talbebex.smartnavigation.R;
import com.bumptech.glide.Glide;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.IOException;
import java.util.List;

import app.obvotix.IntPair;
import app.obvotix.LongPressLeftListener;
import app.obvotix.LongPressRightListener;
import app.obvotix.NativeAdLoadedListener;
import app.obvotix.NavBottomSheetCallback;
import app.obvotix.NoOpPageListener;
import app.obvotix.StickerSelectListenerA;
import app.obvotix.StickerSelectListenerB;
import app.obvotix.StickerSelectListenerC;

import picker.EmojiAdapter;
import picker.EmojiPickerAdapter;
import picker.EnabledEmojiAdapter;

import purchase.PurchaseUtils;

/**
 * Serves as click listener for every control wired in onCreate and as the seek bar listener, so
 * onClick tells controls apart by view id.
 */
public class Color_NavBarEmojiOnNavigation extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener  {
    /**
     * Taken from the bottom_sheet view's CoordinatorLayout params in onCreate; back presses and
     * seek moves collapse it when expanded.
     */
    public BottomSheetBehavior bottomSheet;
    public EmojiAdapter centerEmojiAdapter;
    public EnabledEmojiAdapter leftEmojiAdapter;
    public EmojiPickerAdapter rightEmojiAdapter;
    /**
     * Visibility handed to setToolbarVisibilities for each toggle this screen hides, while
     * emojiToggleVisibility keeps the emoji toggle shown.
     */
    public int goneVisibility = View.GONE;
    public ImageView emojiOne, emojiTwo, emojiThree;
    public FrameLayout.LayoutParams navLeftParams, navCenterParams, navRightParams;
    public ImageView setEmojiButton;
    /**
     * Read from the system display metrics when the activity is constructed and only used for
     * logging.
     */
    public int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    public Boolean emojiEnabled = false;
    /**
     * Start margin of the left nav emoji in pixels, stepped within 0 to screenWidth / 3 - 30;
     * after a wrap it no longer equals what navLeftParams holds.
     */
    public int leftMargin = 0;
    /**
     * End margin of the right nav emoji in pixels, with the same range and the same wrap behaviour
     * as leftMargin.
     */
    public int rightMargin = 0;
    public AssetManager assets;
    /**
     * Asset file names under smiley_stickers; saved indices select entries from this array.
     */
    public String[] stickerNames;
    /**
     * 1, 2 or 3 for the left, center or right slot; it starts at 1 to match the left pen enabled
     * at the end of onCreate.
     */
    public int selectedPen = 1;
    public ImageView navEmojiOne, navEmojiTwo, navEmojiThree;
    public RecyclerView leftRecycler, centerRecycler, rightRecycler;
    public LinearLayout leftPen, centerPen, rightPen;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Last progress accepted by onProgressChanged, saved as Seekprogress only when the set button
     * is pressed.
     */
    public int seekProgress = 0;
    public LinearLayout backButton;
    /**
     * Basis of the margin limit screenWidth / 3 - 30; a width of 1080 gives 330.
     */
    public int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public TextView toolbarTitle;
    public int emojiToggleVisibility = View.VISIBLE;
    /**
     * Preview bar that holds the three nav emoji views whose params the margins change.
     */
    public LinearLayout duplicateNavBar;
    public FrameLayout nativeAdContainer;

    public ToggleButton emojiToggle;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_activity_nav_bar_emoji_on_navigation);
        // Hides every toolbar toggle except the emoji toggle.
        setToolbarVisibilities(goneVisibility, goneVisibility, goneVisibility, goneVisibility, goneVisibility,emojiToggleVisibility, goneVisibility, goneVisibility, goneVisibility);

        // One editor is kept for the whole activity, so each commit also writes any puts still
        // pending on it.
        prefs = getSharedPreferences("Shared Pref Emoji", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        emojiOne = (ImageView)findViewById(R.id.emojione);
        emojiTwo = (ImageView)findViewById(R.id.emojitwo);
        emojiThree = (ImageView)findViewById(R.id.emojithree);
        leftButton = (Button) findViewById(R.id.btnleft);
        rightButton = (Button) findViewById(R.id.btnright);
        setEmojiButton = (ImageView) findViewById(R.id.setemoji);
        duplicateNavBar = (LinearLayout) findViewById(R.id.duplicatenavbarll);
       emojiToggle = (ToggleButton) findViewById(R.id.emojitoggle);
        leftRecycler =(RecyclerView)findViewById(R.id.emojirecycler);
        centerRecycler = (RecyclerView)findViewById(R.id.emojirecyclercenter);
        rightRecycler = (RecyclerView)findViewById(R.id.emojirecyclerright);
        centerPen = (LinearLayout) findViewById(R.id.emojicenterpen);
        leftPen = (LinearLayout) findViewById(R.id.emojileftpen);
        rightPen = (LinearLayout) findViewById(R.id.emojirightpen);

        // Each of the three lists gets its own adapter class and its own selection listener bound
        // to this activity.
        leftEmojiAdapter = new EnabledEmojiAdapter(this,new StickerSelectListenerA(this));
        centerEmojiAdapter = new EmojiAdapter(this,new StickerSelectListenerB(this));
        rightEmojiAdapter = new EmojiPickerAdapter(this,new StickerSelectListenerC(this));
        assets = getAssets();
        try {
            // If listing fails, stickerNames stays null and the exception is only printed.
            stickerNames = assets.list("smiley_stickers");
        }
        catch (IOException e){
            e.printStackTrace();
        }

        View bottomSheetView = findViewById(R.id.bottom_sheet);
        final ViewGroup.LayoutParams layoutParams = bottomSheetView.getLayoutParams();

        // The behavior can only come from CoordinatorLayout params; any other parent or behavior
        // throws IllegalArgumentException and onCreate stops there.
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            final CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams)
                    .getBehavior();

            if (behavior instanceof BottomSheetBehavior) {
                bottomSheet = (BottomSheetBehavior) behavior;
            } else {
                throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
            }

        } else {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }


        bottomSheet.setBottomSheetCallback(new NavBottomSheetCallback(this));

        LinearLayoutManager leftLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager centerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // The managers are built vertical and then switched, so all three lists scroll
        // horizontally.
        leftLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        centerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rightLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        leftRecycler.setLayoutManager(leftLayoutManager);
        centerRecycler.setLayoutManager(centerLayoutManager);
        rightRecycler.setLayoutManager(rightLayoutManager);

        leftRecycler.setAdapter(leftEmojiAdapter);
        centerRecycler.setAdapter(centerEmojiAdapter);
        rightRecycler.setAdapter(rightEmojiAdapter);

        seekBar = (SeekBar) findViewById(R.id.seekforemoji);
        seekBar.setOnSeekBarChangeListener(this);
        // The maximum is one third of the screen width less 30 pixels, which is also the largest
        // margin either outer emoji can get.
        seekBar.setMax(screenWidth/3 -30);

        centerPen.setOnClickListener(this);
        leftPen.setOnClickListener(this);
        rightPen.setOnClickListener(this);

        emojiToggle.setOnClickListener(this);


        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        setEmojiButton.setOnClickListener(this);
        leftButton.setOnLongClickListener(new LongPressLeftListener(this));
        rightButton.setOnLongClickListener(new LongPressRightListener(this));

        // EmojiCheck restores the toggle; when it is off, the tutorial overlay appears at once.
        emojiEnabled = prefs.getBoolean("EmojiCheck", false);
        emojiToggle.setChecked(emojiEnabled);
        if(!emojiEnabled){
            showEmojiTutorial();
        }

        navEmojiOne = (ImageView) duplicateNavBar.findViewById(R.id.emojionenav);
        navEmojiThree = (ImageView)duplicateNavBar.findViewById(R.id.emojithreenav);
        navEmojiTwo = (ImageView)duplicateNavBar.findViewById(R.id.emojitwonav);


        try {
            // A slot with no saved choice uses index 1. Each chosen sticker is decoded and drawn
            // twice, once in the selector preview and once on the nav bar preview.
            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assets.open("smiley_stickers/" + stickerNames[prefs.getInt("emojione",1)]))).into(emojiOne);
            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assets.open("smiley_stickers/" + stickerNames[prefs.getInt("emojione",1)]))).into(navEmojiOne);
            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assets.open("smiley_stickers/" + stickerNames[prefs.getInt("emojitwo",1)]))).into(emojiTwo);
            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assets.open("smiley_stickers/" + stickerNames[prefs.getInt("emojithree",1)]))).into(navEmojiThree);
            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assets.open("smiley_stickers/" + stickerNames[prefs.getInt("emojithree",1)]))).into(emojiThree);
            Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(assets.open("smiley_stickers/" + stickerNames[prefs.getInt("emojitwo",1)]))).into(navEmojiTwo);
        }
        catch (IOException e){
            e.printStackTrace();
        }

        // All three nav emojis are 120 by 120 pixels. Gravity pins them to start, center and end,
        // so the margins move only the outer two.
        navLeftParams = new FrameLayout.LayoutParams(120,120);
        navLeftParams.gravity = (Gravity.START | Gravity.CENTER);
        navCenterParams = new FrameLayout.LayoutParams(120, 120);
        navCenterParams.gravity = Gravity.CENTER;
        navRightParams = new FrameLayout.LayoutParams(120,120);
        navRightParams.gravity = (Gravity.END | Gravity.CENTER);

        // The seek bar listener is already registered, so this call runs onProgressChanged right
        // away. It must stay after the three nav LayoutParams are built, because setEmojiMargin
        // writes into them, and before the saved margins below, which the moves may have changed.
        seekBar.setProgress(prefs.getInt("Seekprogress", screenWidth / 3 - 30));

        // The saved margins replace those the seek call just set. This keeps any step-button
        // tuning made after the last seek move, because the set button saved what the params
        // showed.
        leftMargin = prefs.getInt("margin_start",0);
        rightMargin = prefs.getInt("margin_end",0);
        navLeftParams.setMarginStart(leftMargin);
        navRightParams.setMarginEnd(rightMargin);
        navEmojiThree.setLayoutParams(navRightParams);
        navEmojiTwo.setLayoutParams(navCenterParams);
        navEmojiOne.setLayoutParams(navLeftParams);


        // The left pen starts active, which agrees with the initial selectedPen of 1.
        setPenEnabled(true, false,false);

        nativeAdContainer = (FrameLayout) findViewById(R.id.native_ad_container);
        // The ad unit id comes from a string resource; the ad request has no extra targeting.
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, getString(R.string.small_native_admob));

        adLoaderBuilder.forUnifiedNativeAd(new NativeAdLoadedListener(this))
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setVideoOptions(new VideoOptions.Builder().build())
                        .build())
                .withAdListener(new NoOpPageListener(this))
                .build().loadAd(new AdRequest.Builder().build());
    }


    /**
     * Binds one loaded native ad into adView: either media or a still image, the text assets, and
     * optional assets hidden when absent. setNativeAd is called last, after every asset view has
     * been registered.
     */
    public final void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();

        // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
        // VideoController will call methods on this object when events occur in the video
        // lifecycle.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        MediaView adMediaView = (MediaView)adView.findViewById(R.id.ad_media);
        ImageView main_image = (ImageView)adView.findViewById(R.id.ad_image);

        // Video ads use the MediaView and hide the image. Otherwise the first image is shown, so a
        // non-video ad is expected to carry at least one image.
        if (vc.hasVideoContent()) {
            adView.setMediaView(adMediaView);
            main_image.setVisibility(View.GONE);
        } else {
            adView.setImageView(main_image);
            adMediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAd.getImages();

            main_image.setImageDrawable(images.get(0).getDrawable());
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

        // A missing icon, price or store is set to GONE, which removes it from the layout.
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

        // A missing rating or advertiser is set to INVISIBLE instead, so its space stays in the
        // layout.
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
        // native ad view with this native ad. The SDK will populate the adView's MediaView
        // with the media content from this native ad.
        adView.setNativeAd(nativeAd);

    }
    @Override
    public void onBackPressed() {
        // An expanded sheet is only collapsed. Leaving hides the toolbars and, for non-premium
        // users, turns emoji off and broadcasts it.
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        } else {
            // finish does not return, so the toolbar hide and the premium check below still run on
            // the leaving path.
            super.onBackPressed();
            finish();
        }
        Log.v("onbackpressed","onbackpressed");
        setToolbarVisibilities(goneVisibility, goneVisibility, goneVisibility, goneVisibility,goneVisibility, goneVisibility, goneVisibility, goneVisibility, goneVisibility);
        // For non-premium users, EmojiCheck is committed as false on leaving.
        if (!PurchaseUtils.isPremium(this)) {
            emojiEnabled = false;
            broadcastSettings();
        }

    }
    /**
     * The overlay cannot be dismissed by tapping outside it. Tapping the toggle target checks the
     * toggle, sets emojiEnabled and broadcasts, which is the same end state as switching the
     * toggle on by hand.
     */
    public final void showEmojiTutorial(){

        TapTargetView.showFor(this,
                TapTarget.forView(findViewById(R.id.emojitoggle),"Please turn on the button","After turning on the button you can design your own navigation bar." )
                        .outerCircleColor(R.color.card_bg)
                        .outerCircleAlpha(0.96f)
                        .targetCircleColor(R.color.white)
                        .titleTextSize(25)
                        .titleTextColor(R.color.gradstart)
                        .descriptionTextSize(15)
                        .descriptionTextColor(R.color.gradstart)
                        .textColor(R.color.gradstart)
                        .textTypeface(Typeface.SANS_SERIF)
                        .dimColor(android.R.color.black)
                        .drawShadow(true)
                        .cancelable(false)
                        .tintTarget(true)
                        .transparentTarget(true)
                        .targetRadius(40),
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView tapTargetView) {
                        super.onTargetClick(tapTargetView);
                        emojiToggle.setChecked(true);
                        emojiEnabled = true;
                        broadcastSettings();

                    }
                });


    }

    public SeekBar seekBar;

    /**
     * Sends action getting_data with which set to EmojiNavBar and the current selectedEmoji.
     * selectedEmoji stays null until the set button has saved once in this activity. EmojiCheck is
     * committed synchronously before the broadcast goes out.
     */
    public void broadcastSettings() {

        Intent intent = new Intent("getting_data");

        intent.putExtra("which", "EmojiNavBar");
        intent.putExtra("selectedemoji", selectedEmoji);


        prefsEditor.putBoolean("EmojiCheck", emojiEnabled);

        prefsEditor.commit();
        sendBroadcast(intent);
    }

    /**
     * The views are not set in parameter order. The back button listener is also rebound on every
     * call.
     */
    public void setToolbarVisibilities(int main, int color, int image, int gif, int gradient, int emoji, int battery, int visualization, int selectedApp) {

        // The back button listener is rebound on each call. The title is fixed to Emoji, and the
        // three-dots menu is hidden whatever arguments are passed.
        backButton = (LinearLayout)findViewById(R.id.actionbackbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbarTitle = (TextView)findViewById(R.id.toolbartitle);
        toolbarTitle.setText("Emoji");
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

    /**
     * Holds the right end margin first and the left start margin second, built by the set button
     * from the applied params.
     */
    public IntPair selectedEmoji;
    public Button leftButton;
    public Button rightButton;
    /**
     * Activates one picker list by setting three things. It sets the adapter click flag. It adds a
     * touch listener that returns true on a disabled list, so that list's own touch handling is
     * skipped. It sets the pen alpha to 1 for the active pen and 0.4 for the others. If several
     * flags are true, the last matching block decides the alphas; if none is true, the alphas stay
     * as they were.
     */
    public final void setPenEnabled(final boolean leftEnabled, final boolean centerEnabled, final boolean rightEnabled){
        leftEmojiAdapter.clickEnabled = leftEnabled;
        centerEmojiAdapter.clickEnabled = centerEnabled;
        rightEmojiAdapter.clickEnabled = rightEnabled;
        leftRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !leftEnabled;
            }
        });
        centerRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !centerEnabled;
            }
        });
        rightRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !rightEnabled;
            }
        });
        Log.v("Enabledll",leftEnabled+","+centerEnabled+","+rightEnabled);

        if(leftEnabled){
            leftPen.setAlpha(1);
            centerPen.setAlpha(0.4f);
            rightPen.setAlpha(0.4f);
        }
        if(centerEnabled){
            leftPen.setAlpha(0.4f);
            centerPen.setAlpha(1);
            rightPen.setAlpha(0.4f);
        }
        if(rightEnabled){
            leftPen.setAlpha(0.4f);
            centerPen.setAlpha(0.4f);
            rightPen.setAlpha(1);
        }


    }
    /**
     * Applies one value as both the left start margin and the right end margin, so the outer
     * emojis stay mirrored. With a max of 330 and a seek of 100, onProgressChanged passes 230, and
     * both margins become 230.
     */
    public final void setEmojiMargin(int progress) {
        leftMargin = progress;

        // Progress arrives as max minus a value from 0 to max, so it is never negative here. This
        // branch applies margin 0 but leaves the field at the maximum, so the value that is
        // applied and the value held in the field differ.
        if (leftMargin < 0) {
            leftMargin = 0;
            navLeftParams.setMarginStart(leftMargin);
            leftMargin = screenWidth / 3 - 30;

        } else {

            navLeftParams.setMarginStart(leftMargin);
        }
        rightMargin = progress;
        Log.e("Width",""+screenWidth);
        Log.e("height",""+screenHeight);
        if (rightMargin < 0) {
            rightMargin = 0;
            navRightParams.setMarginEnd(rightMargin);
            rightMargin = screenWidth / 3 - 30;

        } else {

            navRightParams.setMarginEnd(rightMargin);
        }

        // Params are set again because changing the margins in place does not request a new
        // layout; setLayoutParams does.
        duplicateNavBar.findViewById(R.id.emojithreenav).setLayoutParams(navRightParams);
        duplicateNavBar.findViewById(R.id.emojionenav).setLayoutParams(navLeftParams);


    }


    @Override
    public void onClick(View v) {
        // The chosen emoji gets a gray background. Choosing the center one disables both step
        // buttons, because its params have no margin to step.
        if (v.getId() == R.id.emojione) {
            selectedPen = 1;
            leftButton.setEnabled(true);
            rightButton.setEnabled(true);
            emojiOne.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
            emojiTwo.setBackgroundColor(getResources().getColor(android.R.color.white));
            emojiThree.setBackgroundColor(getResources().getColor(android.R.color.white));
            Log.v("btnmovement","1click");
        } else if (v.getId() == R.id.emojitwo) {
            selectedPen = 2;
            leftButton.setEnabled(false);
            rightButton.setEnabled(false);

            emojiOne.setBackgroundColor(getResources().getColor(android.R.color.white));
            emojiTwo.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
            emojiThree.setBackgroundColor(getResources().getColor(android.R.color.white));

        } else if (v.getId() == R.id.emojithree) {
            Log.v("btnmovement","3click");

            selectedPen = 3;
            leftButton.setEnabled(true);
            rightButton.setEnabled(true);
            emojiOne.setBackgroundColor(getResources().getColor(android.R.color.white));
            emojiTwo.setBackgroundColor(getResources().getColor(android.R.color.white));
            emojiThree.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
        }
        else if (v.getId() == R.id.btnleft) {


            // A left press on the left emoji shrinks its start margin by 10. With a max of 330 and
            // a margin of 5, 5 - 10 = -5, so 0 is applied and the field jumps to 330, and the next
            // press applies 320.
            if (selectedPen == 1) {
                leftMargin = leftMargin - 10;

                if (leftMargin < 0) {
                    leftMargin = 0;
                    navLeftParams.setMarginStart(leftMargin);
                    leftMargin = screenWidth / 3 - 30;

                } else {

                    navLeftParams.setMarginStart(leftMargin);
                }

                duplicateNavBar.findViewById(R.id.emojionenav).setLayoutParams(navLeftParams);

            }
            // The center emoji is only re-applied; its params never change here.
            if (selectedPen == 2) {

                duplicateNavBar.findViewById(R.id.emojitwonav).setLayoutParams(navCenterParams);

            }
            // A left press on the right emoji grows its end margin, moving it left. At 325, 325 +
            // 10 = 335 is over 330, so 330 is applied and the field resets to 0, and the next
            // press applies 10.
            if (selectedPen == 3) {
                rightMargin = rightMargin + 10;
                if (rightMargin > (screenWidth / 3 - 30)) {
                    rightMargin = screenWidth / 3 - 30;
                    navRightParams.setMarginEnd(rightMargin);
                    rightMargin = 0;

                } else {

                    navRightParams.setMarginEnd(rightMargin);
                }
                duplicateNavBar.findViewById(R.id.emojithreenav).setLayoutParams(navRightParams);

            }

        }
        else if (v.getId() == R.id.btnright) {


            // A right press on the left emoji grows its start margin and wraps from above the max
            // back to 0, mirroring the right-emoji case above.
            if (selectedPen == 1) {
                leftMargin = leftMargin + 10;

                if (leftMargin > (screenWidth / 3 - 30)) {
                    leftMargin = screenWidth / 3 - 30;
                    navLeftParams.setMarginStart(leftMargin);
                    leftMargin = 0;

                } else {

                    navLeftParams.setMarginStart(leftMargin);
                }

                duplicateNavBar.findViewById(R.id.emojionenav).setLayoutParams(navLeftParams);

            }
            if (selectedPen == 2) {

                duplicateNavBar.findViewById(R.id.emojitwonav).setLayoutParams(navCenterParams);

            }
            // A right press on the right emoji shrinks its end margin and wraps from below 0 up to
            // the max.
            if (selectedPen == 3) {
                rightMargin = rightMargin - 10;
                if (rightMargin < 0) {
                    rightMargin = 0;
                    navRightParams.setMarginEnd(rightMargin);
                    rightMargin = screenWidth / 3 - 30;

                } else {

                    navRightParams.setMarginEnd(rightMargin);
                }
                duplicateNavBar.findViewById(R.id.emojithreenav).setLayoutParams(navRightParams);

            }

        }
        else if (v.getId() == R.id.setemoji) {
            // Without premium, the set button only opens PremiumActivity, and nothing is saved or
            // sent.
            if (!PurchaseUtils.isPremium(this)) {
                Intent i = new Intent(new Intent(Color_NavBarEmojiOnNavigation.this, PremiumActivity.class));
                startActivity(i);
                return;
            }

            // Margins are read back from the params, not the fields, because after a wrap the
            // fields hold the opposite end from what is shown.
            selectedEmoji = new IntPair(navRightParams.getMarginEnd(),navLeftParams.getMarginStart());
            prefsEditor.putInt("margin_start", navLeftParams.getMarginStart());
            prefsEditor.putInt("margin_end",navRightParams.getMarginEnd());
            // Seekprogress is restored into the seek bar on the next onCreate, before the saved
            // margins are applied over it.
            prefsEditor.putInt("Seekprogress", seekProgress);
            prefsEditor.commit();
            broadcastSettings();


        }
        else if(v.getId()==R.id.emojitoggle){

            // Turning the toggle off stores false, but it also reopens the tutorial, and tapping
            // that target switches the toggle back on.
            if(emojiToggle.isChecked()){
                emojiEnabled = true;
            }
            else {
                showEmojiTutorial();
                emojiEnabled = false;
            }
            broadcastSettings();
        }
        else if(v.getId() ==R.id.emojileftpen){
            // Each pen sets both the active list and selectedPen, so the picker and the step
            // buttons act on the same slot.
            selectedPen = 1;
            setPenEnabled(true, false, false);

        }
        else if(v.getId() == R.id.emojicenterpen){
            setPenEnabled(false, true, false);
            selectedPen = 2;

        }
        else if(v.getId() ==R.id.emojirightpen){
            setPenEnabled(false, false, true);
            selectedPen = 3;

        }
        else if(v.getId() == R.id.mainlayout){
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);

        }

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    /**
     * Any change, whether from the user or from code, first collapses an expanded sheet. The value
     * is inverted before use: with a max of 330, progress 330 gives margin 0 and progress 30 gives
     * 300, so sliding right moves the outer emojis toward the edges.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
            // setMax in onCreate reports progress 0 before the nav LayoutParams exist: that 0 is
            // ignored, while the user's 0 is the largest margin, max.
            if(progress<=0 && !fromUser){
                return;
            }

            seekProgress = progress;
            setEmojiMargin(this.seekBar.getMax()-progress);

    }
    /**
     * Required by the seek bar listener interface; nothing happens when a touch starts or stops.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }


    /**
     * Returns true only when an active network exists and is connected or connecting, and false
     * when there is no active network.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }




}
