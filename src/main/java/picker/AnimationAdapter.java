/*
 * Shows each file from the animation_gif assets folder as a row whose image Glide loads from an
 * android_asset URI. On bind, the row whose position equals the saved animation_pos preference is
 * tinted 100 ms later by AnimationSelectRunnable, and every other row is reset to white. A tap
 * passes the row position to the listener and rebinds all rows. The adapter only reads
 * animation_pos, so the highlight moves once that preference holds the new value.
 */
package picker;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.talbebex.smartnavigation.R;

import java.io.IOException;

public class AnimationAdapter extends RecyclerView.Adapter<AnimationAdapter.AnimationViewHolder> {

    public AssetManager assets;
    public String[] anims;
    public Context context;
    public android.content.SharedPreferences prefs;
    public ItemSelectListener listener;

    @Override
    public int getItemCount() {
        return this.anims.length;
    }

    /**
     * The white reset is needed because RecyclerView reuses holders, and a reused one may still
     * carry the tint from its previous row. With nothing saved, position 0 is the one highlighted.
     */
    @Override
    public void onBindViewHolder(AnimationAdapter.AnimationViewHolder holder, int position) {
        try {
            Glide.with(this.context).load(Uri.parse("file:///android_asset/animation_gif/" + this.anims[position] )).into(holder.gifView);

            if (position == this.prefs.getInt("animation_pos", 0)) {
                // The no-argument Handler uses the calling thread's looper, which is the main
                // thread during binding.
                new Handler().postDelayed(new picker.AnimationSelectRunnable(this, holder, position), 100);

            } else
                holder.itemHolder.setBackgroundColor(Color.parseColor("#ffffff"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public AnimationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.color_navbarlayout_animation_item, parent, false);
        return new AnimationViewHolder(view);
    }

    public class AnimationViewHolder extends RecyclerView.ViewHolder {

        public ImageView gifView;
        public LinearLayout itemHolder;

        public AnimationViewHolder(View v) {
            super(v);

            this.gifView = v.findViewById(R.id.animation_item);
            this.itemHolder = v.findViewById(R.id.animationitemholder);

            gifView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) for a row being
                    // removed, and that value reaches the listener unchanged.
                    outerAdapter().listener.onItemSelected(getAdapterPosition());
                    // redraw every item
                    AnimationAdapter.this.notifyDataSetChanged();
                }
            });
        }
        final AnimationAdapter outerAdapter() {
            return AnimationAdapter.this;
        }
    }

    public AnimationAdapter(Context context, ItemSelectListener listener) {

        this.context = context;
        this.listener = listener;
        this.assets = this.context.getAssets();


        // Same preferences file as NavbarImageAdapter.
        this.prefs = this.context.getSharedPreferences("Shared Pref Emoji", Context.MODE_PRIVATE);
        try {
            // Bare file names; onBindViewHolder adds the folder path in front of each one.
            this.anims = this.assets.list("animation_gif");
            for (String list_gif_name : this.anims) {
                Log.v("pathanimatin", "" + list_gif_name);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        int length_gif_names = this.anims.length;
    }
}
