/*
 * Checks that the thank-you screen finishes both from its OK button and from back, each on a fresh
 * instance, so one finish cannot mask the other.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List.SplashExit.Activity;

import static org.junit.Assert.assertTrue;

import com.talbebex.smartnavigation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The thank-you screen closes the task, from its OK button or from back. */
@RunWith(RobolectricTestRunner.class)
public class ThankYouActivtyTest {

    @Test
    public void okOrBackClosesTheTask() {
        ThankYouActivty ok = Robolectric.buildActivity(ThankYouActivty.class).setup().get();
        ok.findViewById(R.id.ok).performClick();
        assertTrue(ok.isFinishing());

        ThankYouActivty back = Robolectric.buildActivity(ThankYouActivty.class).setup().get();
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }
}
