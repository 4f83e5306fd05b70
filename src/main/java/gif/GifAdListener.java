/*
 * A no-op ad listener for the GIF screen. Inherited callbacks and onItemSelected do nothing.
 */
package gif;

import com.talbebex.smartnavigation.Custom_Navigation_List.Gif_on_Navigation.Color_NavBarGifOnNavigaiton;

import callbacks.PageListener;

/**
 * Ignores ad events. The screen argument is not kept.
 */
public class GifAdListener extends PageListener {

    public GifAdListener(final Color_NavBarGifOnNavigaiton activity) {
    }

    @Override
    public void onItemSelected(int position) {
    }
}
