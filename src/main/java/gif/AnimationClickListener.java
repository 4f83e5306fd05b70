/*
 * Receives taps from the GIF list and records the position in the screen's shared editor. Nothing
 * else on the screen changes.
 */
package gif;

import com.talbebex.smartnavigation.Custom_Navigation_List.Gif_on_Navigation.Color_NavBarGifOnNavigaiton;

import picker.ItemSelectListener;

/**
 * A GIF row was tapped: its position is stored as "animation_pos", which the adapter reads back to
 * highlight the row and the service to pick the GIF. The bar changes only on set.
 */
public class AnimationClickListener implements ItemSelectListener {
    public final Color_NavBarGifOnNavigaiton activity;

    public AnimationClickListener(Color_NavBarGifOnNavigaiton activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        activity.editor.putInt("animation_pos", position);
        // apply also writes any edits already pending in the shared editor.
        activity.editor.apply();
    }
}
