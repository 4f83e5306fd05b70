/*
 * Sets the sticker at a picked list position on whichever emoji the activity's selectedPen marks
 * (1, 2 or 3). Each branch decodes the asset smiley_stickers/ plus stickerNames[position] twice:
 * once for the on-screen emoji view and once for its twin in the navigation bar. It then stores
 * the position in prefsEditor.
 */
package app.obvotix;

import android.graphics.BitmapFactory;

import com.talbebex.smartnavigation.Custom_Navigation_List.Emoji_on_Navigation.Color_NavBarEmojiOnNavigation;

import java.io.IOException;

import picker.ItemSelectListener;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class StickerSelectListenerC implements ItemSelectListener {
    public final Color_NavBarEmojiOnNavigation activity;
    public StickerSelectListenerC(final Color_NavBarEmojiOnNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // The bottom sheet collapses even when selectedPen matches no branch or loading fails.
        activity.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);

        try {

            if (activity.selectedPen == 1) {

                // An index outside stickerNames throws ArrayIndexOutOfBoundsException, which the
                // IOException handler does not catch.
                Glide.with(activity.getApplicationContext()).load(BitmapFactory.decodeStream(activity.assets.open("smiley_stickers/" + activity.stickerNames[position])))
                        .into(activity.emojiOne);

                Glide.with(activity.getApplicationContext()).load(BitmapFactory.decodeStream(activity.assets.open("smiley_stickers/" + activity.stickerNames[position])))
                        .into(activity.navEmojiOne);

                // The key is per pen, so each emoji keeps its own saved sticker index.
                activity.prefsEditor.putInt("emojione", position);

            } else if (activity.selectedPen == 2) {

                Glide.with(activity.getApplicationContext()).load(BitmapFactory.decodeStream(activity.assets.open("smiley_stickers/" + activity.stickerNames[position]))).into(activity.emojiTwo);

                Glide.with(activity.getApplicationContext()).load(BitmapFactory.decodeStream(activity.assets.open("smiley_stickers/" + activity.stickerNames[position])))
                        .into(activity.navEmojiTwo);

                activity.prefsEditor.putInt("emojitwo", position);

            } else if (activity.selectedPen == 3) {

                Glide.with(activity.getApplicationContext()).load(BitmapFactory.decodeStream(activity.assets.open("smiley_stickers/" + activity.stickerNames[position])))
                        .into(activity.emojiThree);

                Glide.with(activity.getApplicationContext()).load(BitmapFactory.decodeStream(activity.assets.open("smiley_stickers/" + activity.stickerNames[position])))
                        .into(activity.navEmojiThree);

                activity.prefsEditor.putInt("emojithree", position);
            }

        } catch (IOException e) {
            // Only an IOException from opening the asset lands here, and it is just printed.
            e.printStackTrace();
        }
    }


}
