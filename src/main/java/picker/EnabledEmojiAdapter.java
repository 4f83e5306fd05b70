/*
 * Same asset-backed list of smiley_stickers images as the other emoji adapters, except that
 * clickEnabled begins true. Taps are therefore forwarded to the listener with the row position
 * from the start. Each bind decodes the file into a Bitmap on the spot and gives it to Glide, and
 * every row uses the color_layout_emoji_recyclerview layout.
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

public class EnabledEmojiAdapter extends RecyclerView.Adapter<EnabledEmojiAdapter.EnabledEmojiViewHolder> {

    public Context context;
    public AssetManager assets;
    public String[] files;
    public int count;
    /**
     * Still public and checked on every tap, so a caller can switch forwarding off later.
     */
    public boolean clickEnabled = true;
    public View view;
    public ItemSelectListener listener;


    public class EnabledEmojiViewHolder extends RecyclerView.ViewHolder {

        public ImageView emojiView;

        public EnabledEmojiViewHolder(View v) {
            super(v);

            this.emojiView = v.findViewById(R.id.itememoji);

            emojiView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (outerAdapter().clickEnabled) {
                        // getAdapterPosition may be NO_POSITION (-1) while the row is being
                        // removed; the listener receives it as is.
                        outerAdapter().listener.onItemSelected(getAdapterPosition());
                    }

                }
            });

        }

        final EnabledEmojiAdapter outerAdapter() {
            return EnabledEmojiAdapter.this;
        }
    }

    public EnabledEmojiAdapter(Context context, ItemSelectListener listener) {
        this.listener = listener;
        this.context = context;
        this.assets = context.getAssets();

        try {
            this.files = this.assets.list("smiley_stickers");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Taken once here. getItemCount() returns this stored value, not the current array length.
        this.count = this.files.length;

    }

    @Override
    public EnabledEmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        this.view = LayoutInflater.from(context).inflate(R.layout.color_layout_emoji_recyclerview, parent, false);
        return new EnabledEmojiViewHolder(this.view);
    }


    @Override
    public void onBindViewHolder(EnabledEmojiViewHolder holder, int position) {

        Bitmap myBitmap;
        try {
            // Opening and decoding happen on every bind, so scrolling back to a row repeats the
            // work. A file that can't be opened is only logged, and the holder keeps its earlier
            // image.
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
