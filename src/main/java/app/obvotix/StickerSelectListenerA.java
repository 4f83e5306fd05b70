/*
 * Applies a sticker picked from a list to the emoji chosen by the activity's selectedPen. It
 * collapses the bottom sheet and decodes the sticker from the smiley_stickers assets folder by its
 * name in stickerNames. It shows the image in both the preview and navigation-bar views for that
 * pen, then puts the index into prefsEditor under a per-pen key.
 */
package app.obvotix;

import android.graphics.BitmapFactory;

import com.talbebex.smartnavigation.Custom_Navigation_List.Emoji_on_Navigation.Color_NavBarEmojiOnNavigation;

import java.io.IOException;

import picker.ItemSelectListener;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class StickerSelectListenerA implements ItemSelectListener {
    public final Color_NavBarEmojiOnNavigation activity;

    public StickerSelectListenerA(final Color_NavBarEmojiOnNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // The sheet collapses before loading, so it closes even if decoding fails later.
        activity.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        try {
            if (activity.selectedPen == 1) {
                // Each target view gets its own decoded stream from the asset; position must be a
                // valid index into stickerNames.
                Glide.with(activity.getApplicationContext()).load(BitmapFactory.decodeStream(activity.assets.open("smiley_stickers/" + activity.stickerNames[position]))).into(activity.emojiOne);
                Glide.with(activity.getApplicationContext()).load(BitmapFactory.decodeStream(activity.assets.open("smiley_stickers/" + activity.stickerNames[position]))).into(activity.navEmojiOne);
                activity.prefsEditor.putInt("emojione", position);
            } else if (activity.selectedPen == 2) {
                Glide.with(activity.getApplicationContext()).load(BitmapFactory.decodeStream(activity.assets.open("smiley_stickers/" + activity.stickerNames[position]))).into(activity.emojiTwo);
                Glide.with(activity.getApplicationContext()).load(BitmapFactory.decodeStream(activity.assets.open("smiley_stickers/" + activity.stickerNames[position]))).into(activity.navEmojiTwo);
                activity.prefsEditor.putInt("emojitwo", position);
            } else if (activity.selectedPen == 3) {
                Glide.with(activity.getApplicationContext()).load(BitmapFactory.decodeStream(activity.assets.open("smiley_stickers/" + activity.stickerNames[position]))).into(activity.emojiThree);
                Glide.with(activity.getApplicationContext()).load(BitmapFactory.decodeStream(activity.assets.open("smiley_stickers/" + activity.stickerNames[position]))).into(activity.navEmojiThree);
                activity.prefsEditor.putInt("emojithree", position);
            }
        } catch (IOException e) {
            // An unreadable asset is only logged; if the second open fails, the preview shows the
            // new sticker while the navigation view and stored index stay as they were.
            e.printStackTrace();
        }
    }
}
