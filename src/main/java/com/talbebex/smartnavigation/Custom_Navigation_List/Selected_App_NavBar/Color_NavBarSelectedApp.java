/*
 * Lets the user switch a per-app navigation-bar setting on and off for seven apps and pick a color
 * for each, keeping every choice in the private preferences file "Shared Pref Emoji". onCreate
 * inflates the screen and calls applyVisibility so that, of the shared toolbar toggles, only the
 * selected-app master toggle shows. It then restores each toggle from its stored key and enables
 * the rows whose "<app>_found" flag is set. Every click reaches onClick, which writes the new
 * value through the single shared editor and then calls saveAndBroadcast, so a "getting_data"
 * broadcast follows each change. Colors are chosen in showColorDialog and stored under a key built
 * from the picker view's id.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List.Selected_App_NavBar;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.talbebex.smartnavigation.R;

import androidx.appcompat.app.AppCompatActivity;

import com.getkeepsafe.taptargetview.TapTarget;


import t2.e_2;

import u2.c_2;

import com.getkeepsafe.taptargetview.TapTargetView;

public class Color_NavBarSelectedApp extends AppCompatActivity implements View.OnClickListener {
    /**
     * Last color read or picked. onCreate seeds it from the unsuffixed "colorwtsapp" key, and it
     * is the fallback for any picker with no stored color yet. So after one pick, the next
     * never-set picker opens on that same color.
     */
    public int selectedColor = Color.BLACK;
    public ToggleButton whatsappToggle,skypeToggle,hikeToggle,instagramToggle,tiktokToggle,youtubeToggle,snapchatToggle;
    public LinearLayout backButton;
    public SharedPreferences prefs;
    /**
     * Passed for every visibility slot that should be hidden; the master toggle's slot gets
     * selectedAppVisibility instead.
     */
    public int goneVisibility = View.GONE;
    /**
     * Hold the 1 (on) or 0 (off) most recently written for each app's preference key.
     */
    public int whatsappValue= 0;public int snapchatValue= 0;
    public int skypeValue= 0;public int instagramValue= 0;
public int youtubeValue= 0;public int tiktokValue= 0;
    public int hikeValue= 0;

    public ImageView colorPickerSkype;
    public ImageView colorPickerSnapchat;
    public ImageView colorPickerHike;
    public ImageView colorPickerInstagram;
    public ImageView colorPickerYoutube;
    public ImageView colorPickerTiktok;
    public ImageView colorPickerWtsApp;
    /**
     * Master on/off state, restored from "SelectedApp" and persisted only inside saveAndBroadcast.
     */
    public Boolean selectedAppEnabled = false;
    public ToggleButton selectedAppToggle;
    public int selectedAppVisibility =  View.VISIBLE;
    public TextView toolbarTitle;
    public SharedPreferences.Editor prefsEditor;

    /**
     * Opens the dialog for one app's color, keyed as "colorwtsapp" followed by the decimal view
     * id, so an id N gives the key "colorwtsapp" + N. Only the positive button writes anything: it
     * updates selectedColor, stores and applies the key, then broadcasts.
     */
    public final void showColorDialog(final int pickerViewId){


        c_2 colorPicker = new c_2(this);
        colorPicker.a.setTitle("Choose color");
        // Starts from this picker's stored color, falling back to selectedColor when that key has
        // never been written.
        colorPicker.a(prefs.getInt("colorwtsapp"+pickerViewId,selectedColor));
        colorPicker.a(t2.c_2.c_3.FLOWER);
        colorPicker.c.setDensity(12);
        colorPicker.c.a(new e_2() {
            @Override
            public void a(int color) {
            }
        });
        colorPicker.a.setPositiveButton("ok", new u2.b_2(colorPicker, new u2.a_2() {
            @Override
            public void a(DialogInterface dialog, int pickedColor, Integer[] allColors) {

                selectedColor = pickedColor;
                prefsEditor.putInt("colorwtsapp"+pickerViewId,selectedColor);
                // Applied before the broadcast. apply updates the in-memory values at once, so a
                // receiver in this process that reads the preferences already sees the new color.
                prefsEditor.apply();
                saveAndBroadcast();
            }
        }));
        // Cancel does nothing, so neither the stored color nor selectedColor changes.
        colorPicker.a.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        colorPicker.a().show();

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        Log.v("onbackpressed","onbackpressed");
        // Hides all nine views that applyVisibility controls, the master toggle included.
        applyVisibility(goneVisibility,goneVisibility,goneVisibility,goneVisibility,goneVisibility,goneVisibility,goneVisibility,goneVisibility,goneVisibility);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before applyVisibility and every findViewById below, which look views up in
        // this layout.
        setContentView(R.layout.color_activity_nav_bar_selected_app);
        // The one editor created here is reused for every later write in this activity.
        prefs = getSharedPreferences("Shared Pref Emoji", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        selectedAppEnabled = prefs.getBoolean("SelectedApp",selectedAppEnabled);
        // Reads the unsuffixed key, which showColorDialog never writes; it only seeds the starting
        // default color.
        selectedColor = prefs.getInt("colorwtsapp",selectedColor);
            // Only the master toggle's slot is visible; the eight other toolbar toggles are hidden
            // on this screen.
            applyVisibility(goneVisibility,goneVisibility,goneVisibility,goneVisibility,goneVisibility,goneVisibility,goneVisibility,goneVisibility,selectedAppVisibility);

        whatsappToggle = (ToggleButton) findViewById(R.id.dtogglewhatsapp);
        skypeToggle = (ToggleButton) findViewById(R.id.dtoggleskype);
        hikeToggle = (ToggleButton) findViewById(R.id.dtogglehike);
        instagramToggle = (ToggleButton) findViewById(R.id.dtoggleinstagram);
        tiktokToggle = (ToggleButton) findViewById(R.id.dtoggletiktok);
        youtubeToggle = (ToggleButton) findViewById(R.id.dtoggleyoutube);
        snapchatToggle = (ToggleButton) findViewById(R.id.dtogglesnapchat);
        selectedAppToggle = (ToggleButton) findViewById(R.id.selectedapptoggle);
        colorPickerWtsApp = (ImageView) findViewById(R.id.colorpickerforwtsapp);
        colorPickerSkype = (ImageView) findViewById(R.id.colorpickerforskype);
        colorPickerHike = (ImageView) findViewById(R.id.colorpickerforhike);
        colorPickerInstagram = (ImageView) findViewById(R.id.colorpickerforinstagram);
        colorPickerTiktok = (ImageView) findViewById(R.id.colorpickerfortiktok);
        colorPickerYoutube = (ImageView) findViewById(R.id.colorpickerforyoutube);
        colorPickerSnapchat = (ImageView) findViewById(R.id.colorpickerforsnapchat);
        // setChecked does not fire click listeners, so restoring stored state here never writes
        // preferences or broadcasts.
        selectedAppToggle.setChecked(selectedAppEnabled);

        // The tutorial runs whenever the master toggle is off on entry, and tapping its target
        // turns the toggle on.
        if (selectedAppEnabled ==false){
           showTutorial();
        }
        // When the "Color" flag is unset or false, the master toggle is disabled, so taps on it
        // never reach onClick.
        if (prefs.getBoolean("Color", false)==false){
            selectedAppToggle.setEnabled(false);

        }
        // Only a stored 1 checks a toggle; a missing key or any other value leaves it unchecked.
        if (prefs.getInt("whatsapp",0)==1){
            whatsappToggle.setChecked(true);
        }
        else {
            whatsappToggle.setChecked(false);
        }
        if (prefs.getInt("skype",0)==1){
            skypeToggle.setChecked(true);
        }
        else {
            skypeToggle.setChecked(false);
        }
        if (prefs.getInt("hike",0)==1){
            hikeToggle.setChecked(true);
        }
        else {
            hikeToggle.setChecked(false);
        }
        if (prefs.getInt("insta",0)==1){
            instagramToggle.setChecked(true);
        }
        else {
            instagramToggle.setChecked(false);
        }

        if (prefs.getInt("tiktok",0)==1){
            tiktokToggle.setChecked(true);
        }
        else {
            tiktokToggle.setChecked(false);
        }if (prefs.getInt("youtube",0)==1){
            youtubeToggle.setChecked(true);
        }
        else {
            youtubeToggle.setChecked(false);
        }
        if (prefs.getInt("snapchat",0)==1){
            snapchatToggle.setChecked(true);
        }
        else {
            snapchatToggle.setChecked(false);
        }


        // Every toggle and picker shares one listener, onClick, which tells them apart by view id.
        selectedAppToggle.setOnClickListener(this);
        whatsappToggle.setOnClickListener(this);
        skypeToggle.setOnClickListener(this);
        hikeToggle.setOnClickListener(this);
        instagramToggle.setOnClickListener(this);
        tiktokToggle.setOnClickListener(this);
        youtubeToggle.setOnClickListener(this);
        snapchatToggle.setOnClickListener(this);
        colorPickerWtsApp.setOnClickListener(this);
        colorPickerSkype.setOnClickListener(this);
        colorPickerHike.setOnClickListener(this);
        colorPickerInstagram.setOnClickListener(this);
        colorPickerTiktok.setOnClickListener(this);
        colorPickerYoutube.setOnClickListener(this);
        colorPickerSnapchat.setOnClickListener(this);

        // A true "<app>_found" flag enables that app's toggle and makes its row fully opaque.
        // Otherwise nothing changes here, so the toggle keeps the enabled state and alpha set by
        // the layout.
        if (prefs.getBoolean("whatsapp_found",false) == true){

            whatsappToggle.setEnabled(true);
            this.findViewById(R.id.dwhatsappnavbar).setAlpha(1);
        }
        if (prefs.getBoolean("skype_found",false) == true){

            skypeToggle.setEnabled(true);
            this.findViewById(R.id.dskypenavbar).setAlpha(1);
        }
        if (prefs.getBoolean("hike_found",false) == true){

            hikeToggle.setEnabled(true);
            this.findViewById(R.id.dhikenavbar).setAlpha(1);
        }
        if (prefs.getBoolean("instagram_found",false) == true){

            instagramToggle.setEnabled(true);
            this.findViewById(R.id.dinstanavbar).setAlpha(1);
        }

        if (prefs.getBoolean("tiktok_found",false) == true){

            tiktokToggle.setEnabled(true);
            this.findViewById(R.id.dtiktoknavbar).setAlpha(1);
        }
        if (prefs.getBoolean("youtube_found",false) == true){

            youtubeToggle.setEnabled(true);
            this.findViewById(R.id.dyoutubenavbar).setAlpha(1);
        }
        if (prefs.getBoolean("snapchat_found",false) == true){

            snapchatToggle.setEnabled(true);
            this.findViewById(R.id.dsnapchatnavbar).setAlpha(1);
        }



    }

    /**
     * Highlights the master toggle with a full-screen tap target that points the user at it.
     */
    public final void showTutorial() {

        View selectedApptoggle = (View) findViewById(R.id.selectedapptoggle);
        TapTarget tapTarget = TapTarget.forView(selectedApptoggle, "Please turn on the button", "After turning on the button you can design your own navigation bar.");
        // These color setters take color resource ids, not packed color values, which is why
        // R.color ids are passed.
        tapTarget.outerCircleColor(R.color.card_bg);
        tapTarget.outerCircleAlpha(0.96f);
        tapTarget.targetCircleColor(R.color.white);
        tapTarget.titleTextSize(25);
        tapTarget.titleTextColor(R.color.gradstart);
        tapTarget.descriptionTextSize(15);
        tapTarget.descriptionTextColor(R.color.gradstart);
        tapTarget.titleTextColor(R.color.gradstart);
        tapTarget.descriptionTextColor(R.color.gradstart);
        tapTarget.textTypeface(Typeface.SANS_SERIF);
        tapTarget.dimColor(android.R.color.black);
        tapTarget.drawShadow(true);
        // With cancelable false, the overlay stays until the target itself is tapped.
        tapTarget.cancelable(false);
        tapTarget.tintTarget(true);
        tapTarget.transparentTarget(true);
        tapTarget.targetRadius(40);
        // Tapping the target dismisses the overlay, checks the toggle and saves the enabled state
        // through saveAndBroadcast. setChecked does not invoke the toggle's click listener, so
        // onClick doesn't run here.
        TapTargetView.showFor(Color_NavBarSelectedApp.this, tapTarget, new TapTargetView.Listener() {
            @Override
            public void onTargetClick(TapTargetView tapTargetView) {
                tapTargetView.dismiss(true);

                selectedAppToggle.setChecked(true);
                selectedAppEnabled = true;
                saveAndBroadcast();
            }
        });

    }

    /**
     * Persists the master flag and sends an implicit broadcast with action "getting_data", extra
     * "which" set to "SelectedAppNavBar" and "app" fixed at 0. apply runs before sendBroadcast so
     * a receiver in this process that reads "SelectedApp" sees the new value. Any other puts still
     * pending on the shared editor are committed by the same apply.
     */
    public void saveAndBroadcast(){
        Intent intent = new Intent("getting_data");
        int app = 0;
        intent.putExtra("which", "SelectedAppNavBar");
        intent.putExtra("app",app);
        prefsEditor.putBoolean("SelectedApp",selectedAppEnabled);
        prefsEditor.apply();
        sendBroadcast(intent);
    }

    /**
     * Takes one visibility constant per toolbar toggle and applies each to the view of the same
     * name. The parameter order differs from the order of the set calls below, so callers must
     * match arguments to parameters by name. Each call also looks up the back button and title
     * again and reattaches the listener, so the layout must already be inflated.
     */
    public void applyVisibility(int maintoggle, int colortoggle,int imagetoggle,int giftoggle,int gradienttoggle,int emojitoggle,int batterytoggle,int visualizationtoggle,int selectedapptoggle){

        backButton = (LinearLayout) findViewById(R.id.actionbackbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbarTitle = (TextView) findViewById(R.id.toolbartitle);
        toolbarTitle.setText("Select App");
        View threedots = findViewById(R.id.threedotsmainscreen);
        // The three-dots menu is hidden on every call, whatever the arguments.
        threedots.setVisibility(View.GONE);
        findViewById(R.id.maintoggle).setVisibility(maintoggle);
        findViewById(R.id.colortoggle).setVisibility(colortoggle);
        findViewById(R.id.imagetoggle).setVisibility(imagetoggle);
        findViewById(R.id.giftoggle).setVisibility(giftoggle);
        findViewById(R.id.gradienttoggle).setVisibility(gradienttoggle);
        findViewById(R.id.visualizationtoggle).setVisibility(visualizationtoggle);
        findViewById(R.id.batterytoggle).setVisibility(batterytoggle);
        findViewById(R.id.emojitoggle).setVisibility(emojitoggle);
        findViewById(R.id.selectedapptoggle).setVisibility(selectedapptoggle);

        }

    @Override
    public void onClick(View view) {

        // Two separate switches run in turn, and each id appears in at most one of them, so a
        // click triggers at most one case in total.
        switch(view.getId()) {
            case R.id.selectedapptoggle:
                // Is the toggle on?
                if (((ToggleButton) view).isChecked()){
                    selectedAppEnabled = true;}
                else
                {
                    // Turning the master toggle off shows the tutorial again, which offers to turn
                    // it back on.
                    selectedAppEnabled = false;showTutorial();
                }
                saveAndBroadcast();
                break;
            case R.id.dwhatsappnavbar:
                saveAndBroadcast();
                break;
        }

        // Each app toggle stores 1 or 0 under its own key. The key for dtoggleinstagram is
        // "insta", unlike its "instagram_found" flag.
        switch (view.getId()){
            case R.id.dtogglewhatsapp:
                // Is the toggle on?
                boolean on =((ToggleButton) view).isChecked();

                if (on) {
                    whatsappValue = 1;

                } else {
                    whatsappValue=0;
                }
                // Each case applies its own put at once and then broadcasts; the later apply in
                // saveAndBroadcast also rewrites the master flag.
                prefsEditor.putInt("whatsapp",whatsappValue);
                prefsEditor.apply();
                saveAndBroadcast();
                break;

            case R.id.dtoggleskype:
                if (((ToggleButton) view).isChecked()) {
                    skypeValue = 1;
                } else {
                    skypeValue=0;
                }
                prefsEditor.putInt("skype",skypeValue);
                prefsEditor.apply();
                saveAndBroadcast();
                break;
            case R.id.dtogglehike:
                if (((ToggleButton) view).isChecked()) {
                    hikeValue = 1;
                } else {
                    hikeValue=0;
                }
                prefsEditor.putInt("hike",hikeValue);
                prefsEditor.apply();
                saveAndBroadcast();
                break;

            case R.id.dtoggleinstagram:
                if (((ToggleButton) view).isChecked()) {
                    instagramValue = 1;
                } else {
                    instagramValue=0;
                }
                prefsEditor.putInt("insta",instagramValue);
                prefsEditor.apply();
                saveAndBroadcast();
                break;

            case R.id.dtoggletiktok:
                if (((ToggleButton) view).isChecked()) {
                    tiktokValue = 1;
                } else {
                    tiktokValue=0;
                }
                prefsEditor.putInt("tiktok",tiktokValue);
                prefsEditor.apply();
                saveAndBroadcast();
                break;

            case R.id.dtoggleyoutube:
                if (((ToggleButton) view).isChecked()) {
                    youtubeValue = 1;
                } else {
                    youtubeValue=0;
                }
                prefsEditor.putInt("youtube",youtubeValue);
                prefsEditor.apply();
                saveAndBroadcast();
                break;

            case R.id.dtogglesnapchat:
                if (((ToggleButton) view).isChecked()) {
                    snapchatValue = 1;
                } else {
                    snapchatValue=0;
                }
                prefsEditor.putInt("snapchat",snapchatValue);
                prefsEditor.apply();
                saveAndBroadcast();
                break;
            // Each picker passes its own view id, which becomes the suffix of its stored color
            // key.
            case R.id.colorpickerforwtsapp:
                showColorDialog(R.id.colorpickerforwtsapp);
                break;
            case R.id.colorpickerforskype:
                showColorDialog(R.id.colorpickerforskype);
                break;

            case R.id.colorpickerforhike:
                showColorDialog(R.id.colorpickerforhike);
                break;
            case R.id.colorpickerforinstagram:
                showColorDialog(R.id.colorpickerforinstagram);
                break;
            case R.id.colorpickerfortiktok:
                showColorDialog(R.id.colorpickerfortiktok);
                break;
            case R.id.colorpickerforyoutube:
                showColorDialog(R.id.colorpickerforyoutube);
                break;
            case R.id.colorpickerforsnapchat:
                showColorDialog(R.id.colorpickerforsnapchat);
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Only forwards to the superclass; nothing needs saving on pause because every change is
     * applied to the preferences when it is made.
     */
    @Override
    public void onPause() {
        super.onPause();

    }
}
