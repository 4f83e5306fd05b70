/*
 * Stores a tap from the image list both in the activity field and in its preference editor, so the
 * screen and later readers of "image_pos" agree.
 */
package callbacks;

import com.talbebex.smartnavigation.Custom_Navigation_List.Image_on_Navigation.Color_NavBarImageOnNavigation;

import picker.ItemSelectListener;

/**
 * A bundled image was tapped: "image_pos" takes its row and "image_uri" is cleared, because the
 * service shows a stored uri before any bundled image. The bar changes only on set.
 */
public class NavbarImageSelectListener implements ItemSelectListener {
    public final Color_NavBarImageOnNavigation activity;

    public NavbarImageSelectListener(Color_NavBarImageOnNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        activity.selectedPosition = position;
        activity.prefsEditor.putInt("image_pos", position);
        activity.prefsEditor.putString("image_uri", "");
        // apply writes asynchronously. The editor is the activity's shared one, so any edits it
        // already holds go out in the same write.
        activity.prefsEditor.apply();
    }
}
