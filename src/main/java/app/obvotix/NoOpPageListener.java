/*
 * A PageListener whose onItemSelected does nothing; the activity passed to the constructor is not
 * stored.
 */
package app.obvotix;

import com.talbebex.smartnavigation.Custom_Navigation_List.Emoji_on_Navigation.Color_NavBarEmojiOnNavigation;

import callbacks.PageListener;

public class NoOpPageListener extends PageListener {

    public NoOpPageListener(final Color_NavBarEmojiOnNavigation activity) {
    }

    @Override
    public void onItemSelected(int position) {
    }
}
