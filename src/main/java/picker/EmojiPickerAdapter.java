/*
 * Fills a list from the image files in the smiley_stickers assets folder: each bound row opens its
 * file, decodes a Bitmap and hands it to Glide for display. Row taps reach the listener only while
 * the public clickEnabled flag is true. It is false on creation, so a caller must switch it on
 * before taps count.
 */
package picker;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.talbebex.smartnavigation.R;

import java.io.IOException;
import java.io.InputStream;

public class EmojiPickerAdapter extends RecyclerView.Adapter<EmojiPickerAdapter.EmojiPickerViewHolder> {

    public Context context;
    public AssetManager assets;
    public String[] files;
    public int count;
    public boolean clickEnabled = false;
    /**
     * Overwritten by every onCreateViewHolder call, so it refers to the last row view inflated,
     * not to any particular row.
     */
    public View view;
    public ItemSelectListener listener;


    public class EmojiPickerViewHolder extends RecyclerView.ViewHolder {

        public ImageView emojiView;

        public EmojiPickerViewHolder(View v) {
            super(v);

            this.emojiView = v.findViewById(R.id.itememoji);

            emojiView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked on each tap rather than when the holder is built, so toggling
                    // clickEnabled takes effect for visible rows at once.
                    if (outerAdapter().clickEnabled) {
                        outerAdapter().listener.onItemSelected(getAdapterPosition());
                    }

                }
            });

        }

        final EmojiPickerAdapter outerAdapter() {
            return EmojiPickerAdapter.this;
        }
    }

    public EmojiPickerAdapter(Context context, ItemSelectListener listener) {
        this.listener = listener;
        this.context = context;
        this.assets = context.getAssets();

        try {
            this.files = this.assets.list("smiley_stickers");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Fixed at construction. getItemCount() reports this value, not the live array length.
        this.count = this.files.length;

    }

    @Override
    public EmojiPickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        this.view = LayoutInflater.from(context).inflate(R.layout.color_layout_emoji_recyclerview, parent, false);
        return new EmojiPickerViewHolder(this.view);
    }


    @Override
    public void onBindViewHolder(EmojiPickerViewHolder holder, int position) {

        Bitmap myBitmap;
        try {
            // BitmapFactory decodes the whole image on the calling thread. If the stream can't be
            // opened, the row keeps whatever image its holder showed in an earlier binding.
            InputStream in = this.assets.open("smiley_stickers/" + this.files[position]);
            myBitmap = BitmapFactory.decodeStream(in);
            in.close();
            Glide.with(this.context).load(myBitmap).into(holder.emojiView);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return this.count;
    }
}
