/*
 * Moves one emoji in the activity's duplicated navigation bar again and again while a long-pressed
 * view stays pressed. All state lives on the shared activity. selectedPen picks the emoji,
 * leftMargin and rightMargin carry the next margin from one tick to the next, and the nav params
 * objects are reapplied to the matching view after each change. Pen 1 shrinks the start margin and
 * pen 3 grows the end margin, each by 10 per tick and wrapping within 0 to screenWidth / 3 - 30.
 */
package app.obvotix;

import android.view.View;
import android.widget.ImageView;

import com.talbebex.smartnavigation.Custom_Navigation_List.Emoji_on_Navigation.Color_NavBarEmojiOnNavigation;
import com.talbebex.smartnavigation.R;

import java.util.Timer;
import java.util.TimerTask;

public class LongPressLeftListener implements View.OnLongClickListener {
    public final Color_NavBarEmojiOnNavigation activity;

    public LongPressLeftListener(final Color_NavBarEmojiOnNavigation activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(final View view) {
        // A new timer is created per long press. The first tick comes after 100 ms, then about
        // every 200 ms, so about 5 per second.
        Timer timer = new Timer();
        // Keeps nudging the selected emoji while the button stays pressed.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (view.isPressed()) {
                    // The TimerTask runs on the timer's own thread, so the layout changes are
                    // posted to the UI thread; only the pressed check runs off it.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            if (activity.selectedPen == 1) {
                                activity.leftMargin -= 10;
                                // Past 0 the emoji is placed at 0, and the stored value then jumps
                                // to the far end, so the next tick goes on from there. Example:
                                // screenWidth 1080 gives 330; from leftMargin 5 the tick applies 0
                                // and stores 330, and the next tick applies 320.
                                if (activity.leftMargin < 0) {
                                    activity.leftMargin = 0;
                                    activity.navLeftParams.setMarginStart(activity.leftMargin);
                                    activity.leftMargin = activity.screenWidth / 3 - 30;
                                } else {
                                    activity.navLeftParams.setMarginStart(activity.leftMargin);
                                }
                                activity.duplicateNavBar.findViewById(R.id.emojionenav).setLayoutParams(
                                        activity.navLeftParams);
                            }

                            if (activity.selectedPen == 2) {

                                ImageView emojitwonav = (ImageView) activity.duplicateNavBar.findViewById(R.id.emojitwonav);
                                emojitwonav.setLayoutParams(activity.navCenterParams);

                            }

                            if (activity.selectedPen == 3) {
                                activity.rightMargin += 10;
                                // Mirror of the pen 1 wrap: passing the upper bound applies the
                                // bound, then restarts from 0.
                                if (activity.rightMargin > activity.screenWidth / 3 - 30) {
                                    activity.rightMargin = activity.screenWidth / 3 - 30;
                                    activity.navRightParams.setMarginEnd(activity.rightMargin);
                                    activity.rightMargin = 0;
                                } else {
                                    activity.navRightParams.setMarginEnd(activity.rightMargin);
                                }
                                activity.duplicateNavBar.findViewById(R.id.emojithreenav).setLayoutParams(activity.navRightParams);
                            }
                        }
                    });
                } else {
                    timer.cancel();
                }
            }
        }, 100, 200);
        // Returning true consumes the long click.
        return true;
    }
}
