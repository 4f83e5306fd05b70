/*
 * Handles a pick from the sticker list. It closes the bottom sheet, loads the chosen asset image
 * into the preview and navigation-bar views of the emoji that selectedPen names, and saves the
 * index under emojione, emojitwo or emojithree. The image path is smiley_stickers/ plus the
 * stickerNames entry at the picked position, and each of the two views gets a fresh asset stream.
 */
package app.obvotix;

import android.graphics.BitmapFactory;

import com.talbebex.smartnavigation.Custom_Navigation_List.Emoji_on_Navigation.Color_NavBarEmojiOnNavigation;

import java.io.IOException;

import picker.ItemSelectListener;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class StickerSelectListenerB implements ItemSelectListener {
    public final Color_NavBarEmojiOnNavigation activity;

    public StickerSelectListenerB(final Color_NavBarEmojiOnNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // Collapsing comes first and sits outside the try, so the sheet closes whatever happens to
        // the image loads.
        activity.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        try {
            // selectedPen values other than 1, 2 or 3 change nothing.
            if (activity.selectedPen == 1) {
                // BitmapFactory decodes synchronously on the calling thread before Glide receives
                // the Bitmap.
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
            // A failed asset open is only printed; if it is the second open, the preview already
            // holds the new sticker while the navigation view and saved index keep the old one.
            e.printStackTrace();
        }
    }
}
