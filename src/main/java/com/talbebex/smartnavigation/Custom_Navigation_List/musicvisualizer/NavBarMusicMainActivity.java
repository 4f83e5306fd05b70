/*
 * Ties an Android Visualizer on the output mix to the custom view. The capture listener pushes
 * each waveform into the view with the current mode and a fixed colour. The toggle enables or
 * disables capture and saves the choice, and back may clear the saved choice for users without the
 * purchase. onDestroy disables and releases the Visualizer.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List.musicvisualizer;

import android.content.SharedPreferences;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.talbebex.smartnavigation.R;

import prefs.PurchasePrefs;

/**
 * Music visualizer screen: NavBarMainActivityMusicView drawn from the output mix's waveform. The
 * toolbar's visualization toggle ("Viz" in "Shared Pref Emoji") starts and stops the capture; a tap
 * on the view steps its mode 0, 1, 2, 0.
 */
public class NavBarMusicMainActivity extends AppCompatActivity implements View.OnClickListener {
    public NavBarMainActivityMusicView musicView;
    public ToggleButton vizToggle;
    public SharedPreferences prefs;
    /**
     * Created in onCreate and released in onDestroy, and not used after release.
     */
    public Visualizer visualizer;
    /**
     * A boxed Boolean starting at false, unboxed as the default for the "Viz" read.
     */
    public Boolean vizEnabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_activity_nav_bar_music);
        prefs = getSharedPreferences("Shared Pref Emoji", MODE_PRIVATE);
        // The stored choice wins. With none stored, the field's false is used.
        vizEnabled = prefs.getBoolean("Viz", vizEnabled);
        setupToolbar();
        musicView = findViewById(R.id.musicview);
        musicView.setOnClickListener(this);
        vizToggle = findViewById(R.id.visualizationtoggle);
        // The toggle starts from the stored state, so it matches whether capture is enabled below.
        vizToggle.setChecked(vizEnabled);
        vizToggle.setOnClickListener(this);

        // Session 0 is the output mix. The largest capture size gives the view the 1013+ bytes its
        // circle mode reads.
        visualizer = new Visualizer(0);
        // Index 1 of the range array is the largest capture size the device allows.
        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        // Read once here, so every capture is drawn in the same colour for the life of the screen.
        final int color = getResources().getColor(R.color.gradstart);
        // The rate is half the maximum, waveform capture is on and FFT capture is off, so only
        // onWaveFormDataCapture fires. It passes the view's mode as it stands at each capture, so
        // a tap takes effect on the next one.
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate) {
                musicView.setWaveformData(waveform, musicView.visualizerMode, color);
            }

            @Override
            public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
                // only the waveform is captured
            }
        }, Visualizer.getMaxCaptureRate() / 2, true, false);
        // Capture runs only if the saved state is on. Otherwise the listener stays idle until the
        // toggle is checked.
        visualizer.setEnabled(vizEnabled);
    }

    /** Shows only the visualization toggle in the toolbar, as each feature screen shows its own. */
    public void setupToolbar() {
        findViewById(R.id.actionbackbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so the purchase check there also runs for the
                // toolbar back button.
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.toolbartitle)).setText("Music Visualizer");
        findViewById(R.id.threedotsmainscreen).setVisibility(View.GONE);
        // Each of these ids must exist in this layout, or findViewById returns null and
        // setVisibility throws.
        int[] hidden = {R.id.maintoggle, R.id.colortoggle, R.id.imagetoggle, R.id.giftoggle, R.id.gradienttoggle,
                R.id.batterytoggle, R.id.emojitoggle, R.id.selectedapptoggle};
        for (int id : hidden) {
            findViewById(id).setVisibility(View.GONE);
        }
        findViewById(R.id.visualizationtoggle).setVisibility(View.VISIBLE);
    }

    public void saveVizState() {
        // The field is what gets written, so vizEnabled must be set before this is called. apply
        // saves asynchronously.
        prefs.edit().putBoolean("Viz", vizEnabled).apply();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.musicview) {
            musicView.visualizerMode = (musicView.visualizerMode + 1) % 3;
            // invalidate schedules a redraw in the new mode without waiting for the next capture.
            musicView.invalidate();
        } else if (view.getId() == R.id.visualizationtoggle) {
            // The toggle has already flipped itself when onClick runs, so isChecked returns the
            // new state.
            vizEnabled = vizToggle.isChecked();
            saveVizState();
            visualizer.setEnabled(vizEnabled);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving without the music purchase or VIP turns the visualization off.
        if (!PurchasePrefs.isVipPurchased(this) && !PurchasePrefs.isPurchased(this, "MUSIC_PURCHASE")) {
            // Only the saved state changes here, and onDestroy stops the capture.
            vizEnabled = false;
            saveVizState();
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disabled before release, because the Visualizer must not be used after release.
        visualizer.setEnabled(false);
        visualizer.release();
    }
}
