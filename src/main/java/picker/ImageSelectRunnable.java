/*
 * Delayed task from NavbarImageAdapter that tints its holder's row with colorPrimary and logs the
 * position.
 */
package picker;

import android.util.Log;

import com.talbebex.smartnavigation.R;

public class ImageSelectRunnable implements Runnable {

    public final NavbarImageAdapter adapter;
    public final NavbarImageAdapter.NavbarImageViewHolder holder;
    public final int position;

    public ImageSelectRunnable(NavbarImageAdapter adapter, NavbarImageAdapter.NavbarImageViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        // The holder may have been recycled to another row within the delay.
        if (holder.getAdapterPosition() != position) return;
        // A holder with no adapter position reports NO_POSITION (-1), which never equals a bound
        // position, so that case returns early too.
        holder.itemHolder.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorPrimary));

        Log.v("selected",""+position);
    }
}
