/*
 * Handles the image screen's set button. It checks image access through StatusChecker, then either
 * turns the image bar on or opens the purchase screen.
 */
package callbacks;

import android.content.Intent;
import android.view.View;

import com.talbebex.smartnavigation.Custom_Navigation_List.Image_on_Navigation.Color_NavBarImageOnNavigation;
import com.talbebex.smartnavigation.Custom_Navigation_List.Payment.PremiumActivity;

import helpers.StatusChecker;

/**
 * The set button of the image screen.
 */
public class AnimationClickListener implements View.OnClickListener {
    public final Color_NavBarImageOnNavigation activity;

    public AnimationClickListener(Color_NavBarImageOnNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only users with image access put the image on the bar; others are sent to PremiumActivity.
        if (StatusChecker.isActive(activity)) {
            // The toggle, the flag and the broadcast change together, so the switch, the screen
            // state and the running bar agree.
            activity.imageToggle.setChecked(true);
            activity.imageEnabled = true;
            activity.broadcastImageState();
        } else {
            // Nothing on the screen changes on this path, and the toggle keeps its value.
            activity.startActivity(new Intent(activity, PremiumActivity.class));
        }
    }
}
