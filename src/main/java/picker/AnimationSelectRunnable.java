/*
 * Delayed task from AnimationAdapter that tints its holder's row with the colorPrimary resource
 * and logs the position it was created for.
 */
package picker;

import android.util.Log;

import com.talbebex.smartnavigation.R;

public class AnimationSelectRunnable implements Runnable {

    public final AnimationAdapter adapter;
    public final AnimationAdapter.AnimationViewHolder holder;
    public final int position;

    public AnimationSelectRunnable(AnimationAdapter adapter, AnimationAdapter.AnimationViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        holder.itemHolder.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorPrimary));
        Log.v("selected",""+position);
    }
}
