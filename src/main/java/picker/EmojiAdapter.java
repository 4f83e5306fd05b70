/*
 * Lists every image in the smiley_stickers assets folder and binds each row by decoding its file
 * into a Bitmap, then passing that bitmap to Glide. Taps reach the listener only while
 * clickEnabled is true. It starts false, so rows ignore taps until a caller sets it. The item
 * count is taken once in the constructor.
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

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

    public Context context;
    public AssetManager assets;
    public String[] files;
    public int count;
    public boolean clickEnabled = false;
    /**
     * Holds only the most recently inflated row view, because each onCreateViewHolder call
     * overwrites it.
     */
    public View view;
    public ItemSelectListener listener;


    public class EmojiViewHolder extends RecyclerView.ViewHolder{

        public ImageView emojiView;
        public EmojiViewHolder(View v){
            super(v);

            this.emojiView = v.findViewById(R.id.itememoji);

            emojiView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read at tap time, so changing it also affects rows already on
                    // screen.
                    if (outerAdapter().clickEnabled) {
                        outerAdapter().listener.onItemSelected(getAdapterPosition());
                    }
                }
            });

        }

        final EmojiAdapter outerAdapter() {
            return EmojiAdapter.this;
        }
    }

    public EmojiAdapter(Context context, ItemSelectListener listener){
        this.listener = listener;
        this.context = context;
        this.assets = context.getAssets();

        try{
            this.files = this.assets.list("smiley_stickers");
        }catch (IOException e){
            e.printStackTrace();
        }
        this.count = this.files.length;

    }

    @Override
    public EmojiAdapter.EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        this.view = LayoutInflater.from(context).inflate(R.layout.color_layout_emoji_recyclerview, parent, false);
        return new EmojiViewHolder(this.view);
    }


    @Override
    public void onBindViewHolder(EmojiAdapter.EmojiViewHolder holder, int position) {

        Bitmap myBitmap;
        try{
            // Decoding runs synchronously on the binding thread before Glide sees the image. If
            // the file can't be opened, the error is only logged and a reused holder keeps its
            // previous image.
            InputStream in = this.assets.open("smiley_stickers/" + this.files[position]);
            myBitmap = BitmapFactory.decodeStream(in);
            in.close();
            Glide.with(this.context).load(myBitmap).into(holder.emojiView);

        }catch(IOException e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.count;
    }
}
