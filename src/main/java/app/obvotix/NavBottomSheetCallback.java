package app.obvotix;

import android.view.View;

import com.talbebex.smartnavigation.Custom_Navigation_List.Emoji_on_Navigation.Color_NavBarEmojiOnNavigation;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Overrides onStateChanged() (and onSlide()) with an empty body, so sheet state changes are ignored. The activity argument is
 * not kept.
 */
public class NavBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public NavBottomSheetCallback(final Color_NavBarEmojiOnNavigation activity) {
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
