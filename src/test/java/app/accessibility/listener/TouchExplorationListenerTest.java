/*
 * Adds a TouchExplorationListener wrapping a callback to the shadowed AccessibilityManager, turns
 * touch exploration on and then off, and removes the listener between the two changes using a
 * second wrapper built separately around the same callback; the result shows that removal succeeds
 * only if the two wrappers compare equal by their callback.
 */
package app.accessibility.listener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Touch-exploration changes reach the callback; a new wrapper of it unregisters the old one. */
@RunWith(RobolectricTestRunner.class)
public class TouchExplorationListenerTest {

    @Test
    public void stateReachesCallbackUntilRemovedThroughAnEqualWrapper() {
        AccessibilityManager manager = (AccessibilityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        List<Boolean> heard = new ArrayList<>();
        TouchExplorationCallback callback = heard::add;
        manager.addTouchExplorationStateChangeListener(new TouchExplorationListener(callback));

        // Idling the main looper delivers the posted state change, so the callback hears true
        // before the removal.
        shadowOf(manager).setTouchExplorationEnabled(true);
        ShadowLooper.idleMainLooper();
        manager.removeTouchExplorationStateChangeListener(new TouchExplorationListener(callback));
        shadowOf(manager).setTouchExplorationEnabled(false);
        ShadowLooper.idleMainLooper();

        // Only true arrives, because false was set after the listener had been removed.
        assertEquals("[true]", heard.toString());
    }
}
