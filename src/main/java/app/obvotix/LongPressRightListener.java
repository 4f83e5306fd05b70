/*
 * Works like the left long-press handler, but with the directions reversed. While the long-pressed
 * view stays pressed, each timer tick shifts the emoji chosen by the activity's selectedPen, using
 * the same shared margins and layout params on the activity. Here pen 1 grows the start margin and
 * pen 3 shrinks the end margin, both by 10 per tick and wrapping within 0 to screenWidth / 3 - 30.
 */
package app.obvotix;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.talbebex.smartnavigation.Custom_Navigation_List.Emoji_on_Navigation.Color_NavBarEmojiOnNavigation;
import com.talbebex.smartnavigation.R;

import java.util.Timer;
import java.util.TimerTask;

public class LongPressRightListener implements View.OnLongClickListener {
    public final Color_NavBarEmojiOnNavigation activity;

    public LongPressRightListener(final Color_NavBarEmojiOnNavigation activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(final View view) {
        Log.v("btnmovement", "btnright");
        Timer timer = new Timer();
        // Keeps nudging the selected emoji while the button stays pressed.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (view.isPressed()) {
                    // Margin and layout changes are posted to the UI thread because the TimerTask
                    // runs on the timer's own thread.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {

                            if (activity.selectedPen == 1) {
                                activity.leftMargin += 10;
                                // Past the upper bound the emoji is placed at the bound and the
                                // stored margin restarts at 0. Example: screenWidth 720 gives 210;
                                // from 205 the tick applies 210 and stores 0, so the next tick
                                // applies 10.
                                if (activity.leftMargin > activity.screenWidth / 3 - 30) {
                                    activity.leftMargin = activity.screenWidth / 3 - 30;
                                    activity.navLeftParams.setMarginStart(activity.leftMargin);
                                    activity.leftMargin = 0;
                                } else {
                                    activity.navLeftParams.setMarginStart(activity.leftMargin);
                                }
                                activity.duplicateNavBar.findViewById(R.id.emojionenav).setLayoutParams(activity.navLeftParams);
                            }

                            if (activity.selectedPen == 2) {
                                ImageView emojitwonav = (ImageView) activity.duplicateNavBar.findViewById(R.id.emojitwonav);
                                emojitwonav.setLayoutParams(activity.navCenterParams);
                            }

                            if (activity.selectedPen == 3) {

                                activity.rightMargin -= 10;
                                Log.e("Width", "" + activity.screenWidth);
                                Log.e("height", "" + activity.screenHeight);
                                // Below 0 the emoji is placed at 0 and the stored value jumps to
                                // screenWidth / 3 - 30, so holding the button keeps cycling
                                // through the range.
                                if (activity.rightMargin < 0) {
                                    activity.rightMargin = 0;
                                    activity.navRightParams.setMarginEnd(activity.rightMargin);
                                    activity.rightMargin = activity.screenWidth / 3 - 30;
                                } else {
                                    activity.navRightParams.setMarginEnd(activity.rightMargin);
                                }
                                activity.duplicateNavBar.findViewById(R.id.emojithreenav).setLayoutParams(activity.navRightParams);
                            }
                        }
                    });
                } else {
                    // The first tick that finds the view released stops this press's timer.
                    timer.cancel();
                }
            }
        }, 100, 200);

        // Returning true marks the long click as consumed.
        return true;
    }
}
