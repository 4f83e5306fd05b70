/*
 * Displays navbar images whose file names the caller passes in, reading each from the
 * navbar_images assets folder and decoding it straight into the row's ImageView. The row at the
 * saved image_pos position, or 0 when nothing is saved, is tinted by a delayed
 * ImageSelectRunnable. Every other row is set back to white. A tap reports the position to the
 * listener, records it in selectedPosition and rebinds all rows.
 */
package picker;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talbebex.smartnavigation.R;

import java.io.IOException;
import java.io.InputStream;

public class NavbarImageAdapter extends RecyclerView.Adapter<NavbarImageAdapter.NavbarImageViewHolder> {


    public Context context;
    public AssetManager assets;
    public String[] images;
    public View view;
    public ItemSelectListener listener;
    public android.content.SharedPreferences prefs;
    public int selectedPosition;

    public class NavbarImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public LinearLayout itemHolder;

        public NavbarImageViewHolder(View v) {
            super(v);

            this.imageView = v.findViewById(R.id.image_item);
            this.itemHolder = v.findViewById(R.id.imageitemholder);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The rebind colours rows from the stored image_pos, so the highlight moves
                    // only once that preference holds the tapped position.
                    outerAdapter().listener.onItemSelected(getAdapterPosition());
                    outerAdapter().selectedPosition = getAdapterPosition();
                    // redraw every item
                    NavbarImageAdapter.this.notifyDataSetChanged();
                }
            });

        }

        final NavbarImageAdapter outerAdapter() {
            return NavbarImageAdapter.this;
        }
    }

    public NavbarImageAdapter(Context context, String[] images, ItemSelectListener listener) {

        this.listener = listener;
        this.images = images;
        this.context = context;
        this.assets = context.getAssets();
        // Same preferences file as AnimationAdapter.
        this.prefs = this.context.getSharedPreferences("Shared Pref Emoji", Context.MODE_PRIVATE);

    }

    @Override
    public NavbarImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        this.view = LayoutInflater.from(context).inflate(R.layout.color_navbarlayout_image_items, parent, false);
        return new NavbarImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NavbarImageViewHolder holder, int position) {

        try {
            // The preference is read on every bind, so a value written after construction is
            // picked up on the next rebind.
            Log.v("firstwhich", position + "," + this.prefs.getInt("image_pos", 0));
            // Only IOException is caught. If the file can't be opened, both the image and the
            // background update are skipped for this row.
            InputStream in = this.assets.open("navbar_images/" + this.images[position]);
            holder.imageView.setImageBitmap(BitmapFactory.decodeStream(in));
            in.close();
            if (position == this.prefs.getInt("image_pos", 0)) {
                new Handler().postDelayed(new ImageSelectRunnable(this, holder, position), 100);

            } else
                holder.itemHolder.setBackgroundColor(Color.parseColor("#ffffff"));

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the caller's array, so every name in it must exist under navbar_images to bind.
        return this.images.length;
    }
}
