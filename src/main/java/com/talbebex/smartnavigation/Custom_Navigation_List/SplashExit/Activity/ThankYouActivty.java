/*
 * Fullscreen closing screen on which tapping the OK image or pressing Back finishes this activity
 * and the activities beneath it in the task.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List.SplashExit.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.talbebex.smartnavigation.R;

public class ThankYouActivty extends AppCompatActivity {
    public ImageView okButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_thank_you_activty);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Needs an ImageView with id ok in the layout; if the view is missing, the lookup gives
        // null and the next line throws.
        this.okButton = (ImageView) findViewById(R.id.ok);
        this.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity() finishes this activity and every activity below it in the task
                // that shares its affinity.
                ThankYouActivty.this.finishAffinity();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes this activity and those below it in the task, the same as the OK button.
        super.onBackPressed();
        finishAffinity();
    }
}
