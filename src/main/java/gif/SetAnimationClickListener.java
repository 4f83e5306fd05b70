/*
 * Handles the GIF screen's set button. It checks GIF access through FeatureAccess, then either
 * turns the GIF bar on the same way GifOnNavClickListener does or opens the purchase screen.
 */
package gif;

import android.content.Intent;
import android.view.View;

import com.talbebex.smartnavigation.Custom_Navigation_List.Gif_on_Navigation.Color_NavBarGifOnNavigaiton;
import com.talbebex.smartnavigation.Custom_Navigation_List.Payment.PremiumActivity;

import access.FeatureAccess;

public class SetAnimationClickListener implements View.OnClickListener {
    public final Color_NavBarGifOnNavigaiton activity;

    public SetAnimationClickListener(Color_NavBarGifOnNavigaiton activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only users with GIF access put the GIF on the bar; others are sent to PremiumActivity.
        if (FeatureAccess.isGifAllowed(activity)) {
            activity.gifToggle.setChecked(true);
            activity.gifEnabled = true;
            activity.saveGifState();
        } else {
            // No state changes on this path, and the toggle keeps its value.
            activity.startActivity(new Intent(activity, PremiumActivity.class));
        }
    }
}
