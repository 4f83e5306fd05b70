package app.obvotix;

import android.graphics.BitmapFactory;

import com.talbebex.smartnavigation.Custom_Navigation_List.Emoji_on_Navigation.Color_NavBarEmojiOnNavigation;

import java.io.IOException;

import picker.ItemSelectListener;

import images.ImageLoader;

public class StickerSelectListenerC implements ItemSelectListener {
    public final Color_NavBarEmojiOnNavigation activity;
    public StickerSelectListenerC(final Color_NavBarEmojiOnNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // Runs first, so it happens even if no sticker loads.
        activity.bottomSheet.c(4);

        // Every view decodes its own fresh stream. A failed open skips the remaining view and the
        // preference write for that pack.
        try {

            // Packs 1, 2 and 3 each have a main view and a nav-bar view. Other values are a no-op.
            if (activity.selectedPack == 1) {

                // An index past stickerNames throws ArrayIndexOutOfBoundsException, which is not
                // caught here.
                ImageLoader.get(activity.getApplicationContext()).load(BitmapFactory.decodeStream(activity.assets.open("smiley_stickers/" + activity.stickerNames[position])))
                        .into(activity.emojiOne);

                ImageLoader.get(activity.getApplicationContext()).load(BitmapFactory.decodeStream(activity.assets.open("smiley_stickers/" + activity.stickerNames[position])))
                        .into(activity.navEmojiOne);

                // Written to the editor only. It is saved once prefsEditor is applied or committed
                // elsewhere.
                activity.prefsEditor.putInt("emojione", position);

            } else if (activity.selectedPack == 2) {

                ImageLoader.get(activity.getApplicationContext()).load(BitmapFactory.decodeStream(activity.assets.open("smiley_stickers/" + activity.stickerNames[position]))).into(activity.emojiTwo);

                ImageLoader.get(activity.getApplicationContext()).load(BitmapFactory.decodeStream(activity.assets.open("smiley_stickers/" + activity.stickerNames[position])))
                        .into(activity.navEmojiTwo);

                activity.prefsEditor.putInt("emojitwo", position);

            } else if (activity.selectedPack == 3) {

                ImageLoader.get(activity.getApplicationContext()).load(BitmapFactory.decodeStream(activity.assets.open("smiley_stickers/" + activity.stickerNames[position])))
                        .into(activity.emojiThree);

                ImageLoader.get(activity.getApplicationContext()).load(BitmapFactory.decodeStream(activity.assets.open("smiley_stickers/" + activity.stickerNames[position])))
                        .into(activity.navEmojiThree);

                activity.prefsEditor.putInt("emojithree", position);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
