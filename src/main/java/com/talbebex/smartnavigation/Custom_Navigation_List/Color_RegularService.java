/*
 * Draws a decorative strip as a system overlay window, along the bottom edge in portrait or the
 * end edge in landscape, and restyles it from saved preferences and broadcast commands. onCreate
 * lists the bundled assets, inflates and attaches the strip, and applies the stored background
 * mode, sticker row and battery indicator. It then registers two receivers. The battery receiver
 * feeds the charge level into the indicator views, and the command receiver switches on the
 * "which" extra to change one feature at a time. Both work on the shared view fields and the
 * "Shared Pref Emoji" preferences, where the Color, Image, Gif and Gradient flags are rewritten so
 * that at most one stays true.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import com.talbebex.smartnavigation.R;
import com.dinuscxj.progressbar.CircleProgressBar;

import app.obvotix.IntPair;

import app.navigation.gradient.ColorSettings;

import config.AppConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import picker.StickerConfig;

import com.bumptech.glide.Glide;

/**
 * A started, never-bound service. Its view fields stay null when the overlay may not be drawn,
 * which is why both receivers check them before use.
 */
public class Color_RegularService extends Service {

    /**
     * Registered for ACTION_BATTERY_CHANGED in onCreate. That broadcast is sticky, so the receiver
     * runs right after registration with the current state, and the indicators fill in without
     * waiting for the charge to change.
     */
    public BroadcastReceiver batteryReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The raw "level" extra is shown with a percent sign and given to both progress bars,
            // so a level of 57 becomes the text "57%" and progress 57 on each bar. A missing extra
            // reads as 0.
            int level = intent.getIntExtra("level", 0);
            // The three views exist only when onCreate could inflate the overlay. Without them the
            // level has nowhere to go, so a short toast appears instead on every battery
            // broadcast.
            if (Color_RegularService.this.batteryText != null && Color_RegularService.this.lineProgress != null && Color_RegularService.this.batteryProgress != null) {
                Color_RegularService.this.batteryText.setText(level + "%");
                lineProgress.setProgress(level);
                batteryProgress.setProgress(level);
            } else {
                Toast.makeText(context, "Restart the application", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Listens for the "getting_data" action and reads the "which" extra to pick what to update: a
     * background mode, the sticker row, the battery indicator, a per-app color or the main toggle.
     * Each background branch first rewrites the four mode flags through saveBackgroundMode so that
     * the chosen mode is the only one left true. onCreate depends on this when it picks the mode
     * at the next start.
     */
    public BroadcastReceiver commandReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Without the overlay permission the bar was never inflated: only the main toggle applies.
            if (Color_RegularService.this.navBarView == null && !"maintoggle".equals(intent.getStringExtra("which")))
                return;
            // Color mode applies the stored color only while the Color flag is on. The image
            // resource is cleared first because the color is drawn as the view background, and any
            // picture set as content would cover it.
            if (intent.getStringExtra("which").equals("ColorNavBar") && intent.getStringExtra("which") != null) {
                if (Color_RegularService.this.prefs.getBoolean("Color", false)) {
                    Color_RegularService.this.saveBackgroundMode(Color_RegularService.this.prefs.getBoolean("Color", false), false, false, false);
                    Color_RegularService.this.savedColor = Color_RegularService.this.prefs.getInt("isCheckedColorvalue", Color_RegularService.this.savedColor);
                    // A stored 0 is fully transparent, so it counts as no color: it is only logged
                    // and the previous look stays.
                    if (Color_RegularService.this.savedColor != 0) {
                        Color_RegularService.this.navImage.setImageResource(0);
                        Color_RegularService.this.navImage.setBackgroundColor(Color_RegularService.this.savedColor);
                    } else {
                        String s= "Errorsomethimgwentwrong";
                        Log.v(s, s);
                    }
                } else {
                    // Turning Color off only makes the background transparent. A picture already
                    // set on navImage is left in place.
                    Color_RegularService.this.navImage.setBackgroundColor(0);
                }
            } else if (intent.getStringExtra("which").equals("ImageNavBar")) {
                // Image mode prefers a picture chosen by URI, which Glide loads and center-crops
                // to fill the bar. An empty string means none was picked, and the bundled picture
                // at position image_pos in navbar_images is used instead.
                if (Color_RegularService.this.prefs.getBoolean("Image", false)) {
                    Color_RegularService.this.saveBackgroundMode(false, Color_RegularService.this.prefs.getBoolean("Image", false), false, false);
                    Color_RegularService.this.imageUri = Color_RegularService.this.prefs.getString("image_uri", Color_RegularService.this.imageUri);
                    if (!Color_RegularService.this.imageUri.equals("")) {
                        Glide.with(Color_RegularService.this.getApplicationContext()).load(Color_RegularService.this.imageUri).centerCrop().into(Color_RegularService.this.navImage);
                    } else if (Color_RegularService.this.prefs.getInt("image_pos", 0) >= 0) {
                        try {
                            // image_pos indexes the name array that onCreate got from
                            // AssetManager.list, so position 2 opens the third listed file. Only
                            // an IOException from opening the asset is caught here.
                            Color_RegularService.this.navImage.setImageBitmap(BitmapFactory.decodeStream(Color_RegularService.this.assets.open("navbar_images/" + Color_RegularService.this.navBarImages[Color_RegularService.this.prefs.getInt("image_pos", 0)])));
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        String s= "Errorsomethimgwentwrong";
                        Log.v(s, s);
                    }
                } else {
                    // With Image off, both the picture and the background color are cleared, so
                    // the bar turns transparent.
                    Color_RegularService.this.navImage.setImageResource(0);
                    Color_RegularService.this.navImage.setBackgroundColor(0);
                }
            } else if (intent.getStringExtra("which").equals("GifNavBar")) {
                if (Color_RegularService.this.prefs.getBoolean("Gif", false)) {
                    Color_RegularService.this.saveBackgroundMode(false, false, Color_RegularService.this.prefs.getBoolean("Gif", false), false);
                    if (Color_RegularService.this.prefs.getInt("animation_pos", 0) >= 0) {
                        // The catch takes any Exception, including an out-of-range position in the
                        // array lookup. The error is printed and the bar keeps its previous
                        // content.
                        try {
                            Glide.with(Color_RegularService.this.getApplicationContext()).load(Uri.parse("file:///android_asset/animation_gif/" + Color_RegularService.this.animationGifs[Color_RegularService.this.prefs.getInt("animation_pos", 0)])).into(Color_RegularService.this.navImage);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        String s= "Errorsomethimgwentwrong";
                        Log.v(s, s);
                    }
                } else {
                    Color_RegularService.this.navImage.setImageResource(0);
                    Color_RegularService.this.navImage.setBackgroundColor(0);
                }
            } else if (intent.getStringExtra("which").equals("GradientNavBar")) {
                // Gradient mode takes its colors and shape from a serialized ColorSettings in the
                // "gradient" extra when one is sent. Otherwise it reads the colorone, colortwo,
                // colorthree and shapetype preferences. Values from the extra are not written
                // back, so the next onCreate uses the preference values.
                if (Color_RegularService.this.prefs.getBoolean("Gradient", false)) {
                    Color_RegularService.this.saveBackgroundMode(false, false, false, Color_RegularService.this.prefs.getBoolean("Gradient", false));
                    Color_RegularService.this.gradientConfig = (ColorSettings)intent.getSerializableExtra("gradient");
                    if (Color_RegularService.this.gradientConfig != null) {
                        Color_RegularService.this.colorOne = Color_RegularService.this.gradientConfig.colorOne;
                        Color_RegularService.this.colorTwo = Color_RegularService.this.gradientConfig.colorTwo;
                        Color_RegularService.this.colorThree = Color_RegularService.this.gradientConfig.colorThree;
                        Color_RegularService.this.shapeType = Color_RegularService.this.gradientConfig.shapeType;
                    } else {
                        Color_RegularService.this.colorOne = Color_RegularService.this.prefs.getInt("colorone", 0);
                        Color_RegularService.this.colorTwo = Color_RegularService.this.prefs.getInt("colortwo", 0);
                        Color_RegularService.this.colorThree = Color_RegularService.this.prefs.getInt("colorthree", 0);
                        Color_RegularService.this.shapeType = Color_RegularService.this.prefs.getInt("shapetype", 0);
                    }
                    // A new GradientDrawable is built on every command. shapeType is passed to
                    // setGradientType as one of the LINEAR (0), RADIAL (1) or SWEEP (2) constants,
                    // and the 300 px radius matters only for RADIAL. Three colors without offsets
                    // are spread evenly, so the second one sits at the midpoint.
                    Color_RegularService.this.gradientDrawable = new GradientDrawable();
                    Color_RegularService.this.gradientDrawable.setColors(new int[] { Color_RegularService.this.colorOne, Color_RegularService.this.colorTwo, Color_RegularService.this.colorThree });
                    Color_RegularService.this.gradientDrawable.setGradientType(Color_RegularService.this.shapeType);
                    Color_RegularService.this.gradientDrawable.setGradientRadius(300.0F);
                    Color_RegularService.this.gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    Color_RegularService.this.navImage.setImageDrawable(Color_RegularService.this.gradientDrawable);
                    // The root view is painted white behind the gradient image, so any transparent
                    // part of the gradient shows white rather than whatever lies under the
                    // overlay.
                    Color_RegularService.this.navBarView.setBackgroundColor(Color_RegularService.this.getResources().getColor(R.color.white));
                } else {
                    // Gradient off also clears the white root background, which only this mode
                    // sets.
                    Color_RegularService.this.navImage.setImageResource(0);
                    Color_RegularService.this.navImage.setBackgroundColor(0);
                    Color_RegularService.this.navBarView.setBackgroundColor(0);
                }
            } else if (intent.getStringExtra("which").equals("EmojiNavBar")) {
                // The IntPair extra carries sticker margins: second becomes the start margin of
                // the first sticker, and first becomes the end margin of the third. They are used
                // only when stickerConfig is non-null and emojiList is non-empty. Otherwise the
                // saved margin_start and margin_end preferences apply.
                Color_RegularService.this.selectedEmoji = (IntPair)intent.getSerializableExtra("selectedemoji");
                if (Color_RegularService.this.prefs.getBoolean("EmojiCheck", false)) {
                    try {
                        if (Color_RegularService.this.selectedEmoji != null && Color_RegularService.this.stickerConfig != null && Color_RegularService.this.emojiList.size() > 0) {
                            Color_RegularService.this.emojiOneParams.setMarginStart(Color_RegularService.this.selectedEmoji.second);
                            Color_RegularService.this.emojiThreeParams.setMarginEnd(Color_RegularService.this.selectedEmoji.first);
                            // Each sticker is decoded from smiley_stickers at the index saved
                            // under emojione, emojitwo or emojithree (default 1), and the decoded
                            // bitmap is handed to Glide. The layout params are set again
                            // afterwards so that the changed margins take effect in the next
                            // layout pass.
                            Glide.with(Color_RegularService.this.getApplicationContext()).load(BitmapFactory.decodeStream(Color_RegularService.this.assets.open("smiley_stickers/" + Color_RegularService.this.smileyStickers[Color_RegularService.this.prefs.getInt("emojione", 1)]))).into(Color_RegularService.this.emojiOneView);
                            Glide.with(Color_RegularService.this.getApplicationContext()).load(BitmapFactory.decodeStream(Color_RegularService.this.assets.open("smiley_stickers/" + Color_RegularService.this.smileyStickers[Color_RegularService.this.prefs.getInt("emojitwo", 1)]))).into(Color_RegularService.this.emojiTwoView);
                            Glide.with(Color_RegularService.this.getApplicationContext()).load(BitmapFactory.decodeStream(Color_RegularService.this.assets.open("smiley_stickers/" + Color_RegularService.this.smileyStickers[Color_RegularService.this.prefs.getInt("emojithree", 1)]))).into(Color_RegularService.this.emojiThreeView);
                            Color_RegularService.this.emojiOneView.setVisibility(View.VISIBLE);
                            Color_RegularService.this.emojiTwoView.setVisibility(View.VISIBLE);
                            Color_RegularService.this.emojiThreeView.setVisibility(View.VISIBLE);
                            Color_RegularService.this.emojiOneView.setLayoutParams(Color_RegularService.this.emojiOneParams);
                            Color_RegularService.this.emojiTwoView.setLayoutParams(Color_RegularService.this.emojiTwoParams);
                            Color_RegularService.this.emojiThreeView.setLayoutParams(Color_RegularService.this.emojiThreeParams);
                        } else {
                            Color_RegularService.this.emojiOneParams.setMarginStart(Color_RegularService.this.prefs.getInt("margin_start", 0));
                            Color_RegularService.this.emojiThreeParams.setMarginEnd(Color_RegularService.this.prefs.getInt("margin_end", 0));
                            Glide.with(Color_RegularService.this.getApplicationContext()).load(BitmapFactory.decodeStream(Color_RegularService.this.assets.open("smiley_stickers/" + Color_RegularService.this.smileyStickers[Color_RegularService.this.prefs.getInt("emojione", 1)]))).into(Color_RegularService.this.emojiOneView);
                            Glide.with(Color_RegularService.this.getApplicationContext()).load(BitmapFactory.decodeStream(Color_RegularService.this.assets.open("smiley_stickers/" + Color_RegularService.this.smileyStickers[Color_RegularService.this.prefs.getInt("emojitwo", 1)]))).into(Color_RegularService.this.emojiTwoView);
                            Glide.with(Color_RegularService.this.getApplicationContext()).load(BitmapFactory.decodeStream(Color_RegularService.this.assets.open("smiley_stickers/" + Color_RegularService.this.smileyStickers[Color_RegularService.this.prefs.getInt("emojithree", 1)]))).into(Color_RegularService.this.emojiThreeView);
                            Color_RegularService.this.emojiOneView.setVisibility(View.VISIBLE);
                            Color_RegularService.this.emojiTwoView.setVisibility(View.VISIBLE);
                            Color_RegularService.this.emojiThreeView.setVisibility(View.VISIBLE);
                            Color_RegularService.this.emojiOneView.setLayoutParams(Color_RegularService.this.emojiOneParams);
                            Color_RegularService.this.emojiTwoView.setLayoutParams(Color_RegularService.this.emojiTwoParams);
                            Color_RegularService.this.emojiThreeView.setLayoutParams(Color_RegularService.this.emojiThreeParams);
                        }
                        // Returning here skips the hiding code below, which runs only when
                        // EmojiCheck is off or its check fails.
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // With EmojiCheck off, all three stickers are set to GONE, so they take no space
                // in the frame.
                Color_RegularService.this.emojiOneView.setVisibility(View.GONE);
                Color_RegularService.this.emojiTwoView.setVisibility(View.GONE);
                Color_RegularService.this.emojiThreeView.setVisibility(View.GONE);
            } else if (intent.getStringExtra("which").equals("BatteryNavBar")) {
                // battery_style selects the indicator: 3 shows only the percent text, 4 (also used
                // when the extra is absent) shows only the ProgressBar, and 0, 1 or 2 show the
                // CircleProgressBar in that style. Any other value leaves visibility as it was.
                // The style is not saved here, because onCreate reads sp_battery_style instead.
                Color_RegularService.this.batteryStyle = intent.getIntExtra("battery_style", 4);
                if (Color_RegularService.this.prefs.getBoolean("Battery", false)) {
                    if (Color_RegularService.this.batteryStyle == 3) {
                        Color_RegularService.this.batteryText.setVisibility(View.VISIBLE);
                        Color_RegularService.this.batteryProgress.setVisibility(View.GONE);
                        Color_RegularService.this.lineProgress.setVisibility(View.GONE);
                        return;
                    }
                    if (Color_RegularService.this.batteryStyle == 4) {
                        Color_RegularService.this.batteryText.setVisibility(View.GONE);
                        Color_RegularService.this.lineProgress.setVisibility(View.GONE);
                        Color_RegularService.this.batteryProgress.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (Color_RegularService.this.batteryStyle == 0 || Color_RegularService.this.batteryStyle == 1 || Color_RegularService.this.batteryStyle == 2) {
                        Color_RegularService.this.batteryText.setVisibility(View.GONE);
                        Color_RegularService.this.batteryProgress.setVisibility(View.GONE);
                        Color_RegularService.this.lineProgress.setVisibility(View.VISIBLE);
                        // The same number that chose this branch is passed on unchanged as the
                        // CircleProgressBar style.
                        Color_RegularService.this.lineProgress.setStyle(Color_RegularService.this.batteryStyle);
                        return;
                    }
                } else {
                    // Battery off hides every indicator, but the battery receiver keeps updating
                    // them while hidden.
                    Color_RegularService.this.batteryText.setVisibility(View.GONE);
                    Color_RegularService.this.lineProgress.setVisibility(View.GONE);
                    Color_RegularService.this.batteryProgress.setVisibility(View.GONE);
                }
            } else if (intent.getStringExtra("which").equals("SelectedAppNavBar")) {
                // Per-app colors apply only while both SelectedApp and Color are on. Color is then
                // set again as the only mode.
                if (!Color_RegularService.this.prefs.getBoolean("SelectedApp", false) || !Color_RegularService.this.prefs.getBoolean("Color", false))
                    return;
                Color_RegularService.this.saveBackgroundMode(true, false, false, false);
                // The "app" extra picks one of seven saved colors, each with its own preference
                // key, and an unset key falls back to savedColor. Any other positive number makes
                // the background transparent. A value of 0, a negative value or a missing extra
                // uses the general isCheckedColorvalue color.
                if (intent.getIntExtra("app", 0) > 0) {
                    if (intent.getIntExtra("app", 0) == 1) {
                        Color_RegularService.this.navImage.setImageResource(0);
                        Color_RegularService.this.navImage.setBackgroundColor(Color_RegularService.this.prefs.getInt("colorwtsapp2131361900", Color_RegularService.this.savedColor));
                        return;
                    }
                    if (intent.getIntExtra("app", 0) == 2) {
                        Color_RegularService.this.navImage.setImageResource(0);
                        Color_RegularService.this.navImage.setBackgroundColor(Color_RegularService.this.prefs.getInt("colorwtsapp2131361897", Color_RegularService.this.savedColor));
                        return;
                    }
                    if (intent.getIntExtra("app", 0) == 3) {
                        Color_RegularService.this.navImage.setImageResource(0);
                        Color_RegularService.this.navImage.setBackgroundColor(Color_RegularService.this.prefs.getInt("colorwtsapp2131361895", Color_RegularService.this.savedColor));
                        return;
                    }
                    if (intent.getIntExtra("app", 0) == 4) {
                        Color_RegularService.this.navImage.setImageResource(0);
                        Color_RegularService.this.navImage.setBackgroundColor(Color_RegularService.this.prefs.getInt("colorwtsapp2131361896", Color_RegularService.this.savedColor));
                        return;
                    }
                    if (intent.getIntExtra("app", 0) == 5) {
                        Color_RegularService.this.navImage.setImageResource(0);
                        Color_RegularService.this.navImage.setBackgroundColor(Color_RegularService.this.prefs.getInt("colorwtsapp2131361899", Color_RegularService.this.savedColor));
                        return;
                    }
                    if (intent.getIntExtra("app", 0) == 6) {
                        Color_RegularService.this.navImage.setImageResource(0);
                        Color_RegularService.this.navImage.setBackgroundColor(Color_RegularService.this.prefs.getInt("colorwtsapp2131361901", Color_RegularService.this.savedColor));
                        return;
                    }
                    if (intent.getIntExtra("app", 0) == 7) {
                        Color_RegularService.this.navImage.setImageResource(0);
                        Color_RegularService.this.navImage.setBackgroundColor(Color_RegularService.this.prefs.getInt("colorwtsapp2131361898", Color_RegularService.this.savedColor));
                        return;
                    }
                    Color_RegularService.this.navImage.setBackgroundColor(0);
                    return;
                }
                // Same lookup as the Color branch, but here a stored 0 is applied as transparent
                // rather than skipped, and the picture is not cleared first.
                Color_RegularService.this.navImage.setBackgroundColor(Color_RegularService.this.prefs.getInt("isCheckedColorvalue", Color_RegularService.this.savedColor));
                String str = "Errorsomethimgwentwrong";
                Log.v(str, str);
            } else {
                // Any other "which" value is only logged, and only "maintoggle" takes action.
                Log.v("errorintask", "ErrorInTask");
                if (intent.getStringExtra("which").equals("maintoggle")) {
                    String str1 = "servicestart";
                    Log.v("servicestart", "servicestartif");
                    // With MainCheck off, the service stops itself. onDestroy then finds MainCheck
                    // false, so it unregisters the receivers and removes the bar instead of
                    // restarting. With MainCheck on, nothing happens because the service is
                    // already running.
                    if (!Color_RegularService.this.prefs.getBoolean("MainCheck", false)) {
                        Log.v("servicestart", "servicestop");
                        Color_RegularService.this.stopService(new Intent(Color_RegularService.this.getApplicationContext(), Color_RegularService.class));
                        return;
                    }
                    Log.v(str1, str1);
                }
            }
        }
    };
    /**
     * The plain progress indicator, shown for style 4.
     */
    public ProgressBar batteryProgress;

    /**
     * The percent text, shown for style 3.
     */
    public TextView batteryText;

    /**
     * The last selected indicator style: 0 to 2 use lineProgress, 3 uses batteryText and 4 uses
     * batteryProgress.
     */
    public int batteryStyle;

    public ImageView emojiOneView;

    public ImageView emojiTwoView;

    /**
     * Each sticker gets 120 by 120 pixel params with a fixed gravity (start, center, end). Only
     * the first one's start margin and the third one's end margin change.
     */
    public FrameLayout.LayoutParams emojiOneParams;

    public FrameLayout.LayoutParams emojiTwoParams;

    public FrameLayout.LayoutParams emojiThreeParams;

    public ImageView emojiThreeView;

    /**
     * The circular indicator for styles 0 to 2, fed the same level as batteryProgress.
     */
    public CircleProgressBar lineProgress;

    public GradientDrawable gradientDrawable;

    /**
     * Root of the overlay window. It stays null when drawing over other apps is not allowed, and
     * the command receiver checks it first.
     */
    public View navBarView;

    /**
     * The bar's drawing surface: a solid color goes on as its background, while pictures, GIFs and
     * gradients go on as its content.
     */
    public ImageView navImage;

    public FrameLayout contentFrame;

    public WindowManager windowManager;

    public ColorSettings gradientConfig;

    /**
     * An empty string means no user-picked picture, so the bundled asset chosen by position is
     * used.
     */
    public String imageUri = "";

    /**
     * Must be non-null, together with a non-empty emojiList, for sticker margins sent in a command
     * to take effect.
     */
    public StickerConfig stickerConfig;
    public IntPair selectedEmoji;
    public SharedPreferences prefs;
    /**
     * A single editor reused for every write made by saveBackgroundMode.
     */
    public SharedPreferences.Editor prefsEditor;

    public AssetManager assets;

    /**
     * Starts as black, but onCreate replaces it with the color_red resource before reading
     * preferences, so red is the effective fallback for unset color keys. It then holds the last
     * color applied in Color mode.
     */
    public int savedColor = Color.BLACK;

    /**
     * File names from listing navbar_images, indexed by image_pos. It stays null if the listing
     * throws.
     */
    public String[] navBarImages;

    /**
     * File names from listing animation_gif, indexed by animation_pos.
     */
    public String[] animationGifs;

    /**
     * File names from listing smiley_stickers, indexed by the emojione, emojitwo and emojithree
     * preferences.
     */
    public String[] smileyStickers;

    public int shapeType;

    public int colorOne;

    public int colorTwo;

    public int colorThree;

    /**
     * Created empty in onCreate. Its size is one of the gates for the margins sent with the
     * sticker command.
     */
    public List<Integer> emojiList;

    /**
     * Removes the overlay only while it is attached, shown by a non-null window token. The token
     * check lets the method run safely on a bar that was never added because permission was
     * missing. The field is not cleared afterwards.
     */
    public final void removeNavBarView() {
        if (this.navBarView != null) {
            if (this.navBarView.getWindowToken() != null) {
                Log.v("sizeofarray", "removeview");
                this.windowManager.removeView(this.navBarView);
                return;
            }
        }
    }

    /**
     * Writes all four background flags in one batch so that exactly the passed values are stored.
     * apply updates the in-memory preferences at once and writes to disk in the background.
     */
    public void saveBackgroundMode(Boolean color, Boolean image, Boolean gif, Boolean gradient) {
        this.prefsEditor.putBoolean("Color", color);
        this.prefsEditor.putBoolean("Image", image);
        this.prefsEditor.putBoolean("Gif", gif);
        this.prefsEditor.putBoolean("Gradient", gradient);
        this.prefsEditor.apply();
    }

    /**
     * Binding is not supported; the service is only started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Setup order: preferences and asset listings first, then the overlay and its styling if
     * permitted, and finally the receivers. The receivers come last because the battery one fires
     * at once and expects the views to exist.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        this.prefs = getSharedPreferences("Shared Pref Emoji", Context.MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        this.assets = getAssets();
        try {
            // The listings are taken once and reused by the receiver. If a listing throws, its
            // array stays null and every later lookup into it fails.
            this.navBarImages = this.assets.list("navbar_images");
            this.animationGifs = this.assets.list("animation_gif");
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.assets = getAssets();
        try {
            this.smileyStickers = this.assets.list("smiley_stickers");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.v("servicehere", "oncreate");
        if (this.navBarView == null) {
            this.savedColor = getResources().getColor(R.color.color_red);
            // The overlay is built only when AppConfig does not require the permission or the user
            // has granted drawing over other apps. Otherwise every view field stays null and only
            // the receivers are registered.
            if (!AppConfig.requiresOverlayPermission || Settings.canDrawOverlays(this)) {
                this.windowManager = (WindowManager)getSystemService(WINDOW_SERVICE);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                this.windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                // One dimension sets both the bar's height in portrait and its width in landscape.
                int barSize = getResources().getDimensionPixelSize(R.dimen.nav_bar_size);
                // With no parent, the layout's own root size is ignored, so the window params
                // below alone decide the bar's size.
                this.navBarView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.color_view_nav_bar, null);
                this.batteryText = (TextView)this.navBarView.findViewById(R.id.batteryTxt);
                TextClock textClock = this.navBarView.findViewById(R.id.navtextclock);
                TextView textView = this.navBarView.findViewById(R.id.tv_app_name);
                this.contentFrame = (FrameLayout)this.navBarView.findViewById(R.id.mframe);
                this.contentFrame.setVisibility(View.VISIBLE);
                this.navImage = (ImageView)this.navBarView.findViewById(R.id.iv_image);
                this.emojiOneView = (ImageView)this.navBarView.findViewById(R.id.emojionenav);
                this.emojiTwoView = (ImageView)this.navBarView.findViewById(R.id.emojitwonav);
                this.emojiThreeView = (ImageView)this.navBarView.findViewById(R.id.emojithreenav);
                this.batteryProgress = (ProgressBar)this.navBarView.findViewById(R.id.batterystatus);
                this.lineProgress = (CircleProgressBar) this.navBarView.findViewById(R.id.line_progress);
                // The sizes are raw pixels, so a sticker's on-screen size varies with screen
                // density.
                this.emojiOneParams = new FrameLayout.LayoutParams(120, 120);
                this.emojiOneParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                this.emojiTwoParams = new FrameLayout.LayoutParams(120, 120);
                this.emojiTwoParams.gravity = Gravity.CENTER;
                this.emojiThreeParams = new FrameLayout.LayoutParams(120, 120);
                this.emojiThreeParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                this.emojiList = new ArrayList<>();
                final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                // Bar along the bottom in portrait, along the end edge in landscape
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = barSize;
                    layoutParams.x = 0;
                    // With bottom gravity, y is measured upward from the bottom edge, so a
                    // negative y moves the bar down by its own height. With a barSize of 144 px,
                    // the bar's top sits at the screen bottom minus 0 px instead of minus 144 px.
                    // FLAG_LAYOUT_NO_LIMITS lets it extend past the screen like this.
                    layoutParams.y = -barSize;
                    layoutParams.gravity = Gravity.BOTTOM;
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.width = barSize;
                    // With end gravity, x is measured inward from the end edge, so the negative x
                    // pushes the bar outward by its own width, which mirrors the portrait case.
                    // NO_GRAVITY is 0, so only END applies.
                    layoutParams.x = -barSize;
                    layoutParams.y = 0;
                    layoutParams.gravity = Gravity.END | Gravity.NO_GRAVITY;
                }
                // TYPE_APPLICATION_OVERLAY is the overlay type apps must use from API 26. Older
                // versions use TYPE_SYSTEM_ALERT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                // Overlay that never takes focus or touches
                layoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                // A translucent pixel format lets transparent backgrounds show what lies beneath
                // the bar.
                layoutParams.format = PixelFormat.TRANSLUCENT;
                Log.v("manufac", Build.MANUFACTURER + "," + Build.BRAND + "," + Build.DEVICE);
                if (Build.MANUFACTURER.equals("Xiaomi")) {
                }
                // From here on the bar is on screen, and the styling below changes the live views.
                this.windowManager.addView(this.navBarView, layoutParams);
                // Only the first enabled mode is applied, in the order Color, Image, Gif,
                // Gradient. Its flag is then saved as the only one set, so leftover flags from
                // other modes are cleared.
                if (this.prefs.getBoolean("Color", false)) {
                    saveBackgroundMode(this.prefs.getBoolean("Color", false), false, false, false);
                    this.savedColor = this.prefs.getInt("isCheckedColorvalue", this.savedColor);
                    if (this.savedColor != 0) {
                        this.navImage.setImageResource(0);
                        this.navImage.setBackgroundColor(this.savedColor);
                    } else {
                        String s= "Errorsomethimgwentwrong";
                        Log.v(s, s);
                    }
                } else if (this.prefs.getBoolean("Image", false)) {
                    saveBackgroundMode(false, prefs.getBoolean("Image", false), false, false);
                    this.imageUri = this.prefs.getString("image_uri", this.imageUri);
                    if (!this.imageUri.equals("")) {
                        Glide.with(getApplicationContext()).load(this.imageUri).centerCrop().into(this.navImage);
                    } else if (this.prefs.getInt("image_pos", 0) >= 0) {
                        try {
                            this.navImage.setImageBitmap(BitmapFactory.decodeStream(this.assets.open("navbar_images/" + this.navBarImages[this.prefs.getInt("image_pos", 0)])));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        String s= "Errorsomethimgwentwrong";
                        Log.v(s, s);
                    }
                } else if (this.prefs.getBoolean("Gif", false)) {
                    saveBackgroundMode(false, false, prefs.getBoolean("Gif", false), false);
                    // The GIF is picked by animation_pos, as in the command path, but without a
                    // check on the position.
                    Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/animation_gif/" + this.animationGifs[this.prefs.getInt("animation_pos", 0)])).into(this.navImage);
                    String s= "Errorsomethimgwentwrong";
                    Log.v(s, s);
                } else if (this.prefs.getBoolean("Gradient", false)) {
                    saveBackgroundMode(false, false, false, prefs.getBoolean("Gradient", false));
                    this.colorOne = this.prefs.getInt("colorone", 0);
                    this.colorTwo = this.prefs.getInt("colortwo", 0);
                    this.colorThree = this.prefs.getInt("colorthree", 0);
                    this.shapeType = this.prefs.getInt("shapetype", 0);
                    this.gradientDrawable = new GradientDrawable();
                    this.gradientDrawable.setColors(new int[] { this.colorOne, this.colorTwo, this.colorThree });
                    this.gradientDrawable.setGradientType(this.shapeType);
                    this.gradientDrawable.setGradientRadius(300.0F);
                    this.gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    this.navImage.setImageDrawable(this.gradientDrawable);
                    this.navBarView.setBackgroundColor(getResources().getColor(R.color.white));
                }
                // At startup the margins always come from the saved preferences, because emojiList
                // has just been created empty.
                if (this.prefs.getBoolean("EmojiCheck", false)) {
                    try {
                        this.emojiOneParams.setMarginStart(prefs.getInt("margin_start", 0));
                        this.emojiThreeParams.setMarginEnd(prefs.getInt("margin_end", 0));
                        Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(this.assets.open("smiley_stickers/" + this.smileyStickers[this.prefs.getInt("emojione", 1)]))).into(this.emojiOneView);
                        Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(this.assets.open("smiley_stickers/" + this.smileyStickers[this.prefs.getInt("emojitwo", 1)]))).into(this.emojiTwoView);
                        Glide.with(getApplicationContext()).load(BitmapFactory.decodeStream(this.assets.open("smiley_stickers/" + this.smileyStickers[this.prefs.getInt("emojithree", 1)]))).into(this.emojiThreeView);
                        this.emojiOneView.setVisibility(View.VISIBLE);
                        this.emojiTwoView.setVisibility(View.VISIBLE);
                        this.emojiThreeView.setVisibility(View.VISIBLE);
                        this.emojiOneView.setLayoutParams(this.emojiOneParams);
                        this.emojiTwoView.setLayoutParams(this.emojiTwoParams);
                        this.emojiThreeView.setLayoutParams(this.emojiThreeParams);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    this.emojiOneView.setVisibility(View.GONE);
                    this.emojiTwoView.setVisibility(View.GONE);
                    this.emojiThreeView.setVisibility(View.GONE);
                }
                if (this.prefs.getBoolean("Battery", false)) {
                    // The startup style is read from sp_battery_style, default 4, and follows the
                    // same mapping as the command receiver.
                    this.batteryStyle = prefs.getInt("sp_battery_style", 4);
                    if (this.batteryStyle == 3) {
                        this.batteryText.setVisibility(View.VISIBLE);
                        this.batteryProgress.setVisibility(View.GONE);
                        this.lineProgress.setVisibility(View.GONE);
                    } else if (this.batteryStyle == 4) {
                        this.batteryText.setVisibility(View.GONE);
                        this.lineProgress.setVisibility(View.GONE);
                        this.batteryProgress.setVisibility(View.VISIBLE);
                    } else if (this.batteryStyle == 0 || this.batteryStyle == 1 || this.batteryStyle == 2) {
                        this.batteryText.setVisibility(View.GONE);
                        this.batteryProgress.setVisibility(View.GONE);
                        this.lineProgress.setVisibility(View.VISIBLE);
                        this.lineProgress.setStyle(this.batteryStyle);
                    }
                } else {
                    this.batteryText.setVisibility(View.GONE);
                    this.lineProgress.setVisibility(View.GONE);
                    this.batteryProgress.setVisibility(View.GONE);
                }
            }
        }
        // Registered whether or not the overlay exists. Without it, the immediate sticky delivery
        // triggers the restart toast.
        registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        IntentFilter intentFilter = new IntentFilter();
        // Only this custom action reaches the command receiver, and only from inside the app.
        intentFilter.addAction("getting_data");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33, RECEIVER_NOT_EXPORTED keeps other apps from sending to this dynamic
            // receiver.
            registerReceiver(this.commandReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Below 33 there is no export flag: only senders holding this app's signature
            // permission reach the receiver.
            registerReceiver(this.commandReceiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * Both receivers are registered unconditionally in onCreate, so both branches unregister them.
     * With MainCheck set, the bar is removed before a new start request, so the fresh instance's
     * onCreate adds a single new overlay.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.prefs.getBoolean("MainCheck", false)) {
            unregisterReceiver(this.batteryReceiver);
            unregisterReceiver(this.commandReceiver);
            removeNavBarView();
            startService(new Intent(this, Color_RegularService.class));
            Log.v("serdestroy", "destroyon");
        } else {
            unregisterReceiver(this.batteryReceiver);
            unregisterReceiver(this.commandReceiver);
            // With MainCheck off, the service stays down: it asks to stop itself again and removes
            // its overlay.
            stopService(new Intent(this, Color_RegularService.class));
            removeNavBarView();
            Log.v("serdestroy", "destroyoff");
        }
    }

    /**
     * Runs when the user clears the app's task, and requests a start regardless of MainCheck. If
     * the service is still running, the request only reaches onStartCommand; otherwise onCreate
     * rebuilds the bar.
     */
    @Override
    public void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
        startService(new Intent(this, Color_RegularService.class));
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed, possibly with a
     * null intent. The intent is ignored here because all setup happens in onCreate.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v("servicehere", "onstart");
        return START_STICKY;
    }
}
