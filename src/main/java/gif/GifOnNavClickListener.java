/*
 * Sets the GIF screen's toggle and flag, then hands off to saveGifState, with no access check on
 * this path.
 */
package gif;

import android.view.View;

import com.talbebex.smartnavigation.Custom_Navigation_List.Gif_on_Navigation.Color_NavBarGifOnNavigaiton;

/**
 * Switches the GIF bar on as checking the toggle does: the toggle, the flag, save and broadcast.
 */
public class GifOnNavClickListener implements View.OnClickListener {
    public final Color_NavBarGifOnNavigaiton activity;

    public GifOnNavClickListener(Color_NavBarGifOnNavigaiton activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Setting the toggle in code fires no click listener, so the flag is set here as well.
        activity.gifToggle.setChecked(true);
        activity.gifEnabled = true;
        activity.saveGifState();
    }
}
