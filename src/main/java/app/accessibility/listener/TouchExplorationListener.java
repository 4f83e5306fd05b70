/*
 * Passes touch-exploration on/off changes from the accessibility service to a wrapped callback,
 * and bases equality and hashing on that callback alone, so two wrappers around the same callback
 * are interchangeable.
 */
package app.accessibility.listener;

import android.view.accessibility.AccessibilityManager;

public final class TouchExplorationListener
        implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final TouchExplorationCallback callback;

    public TouchExplorationListener(TouchExplorationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        callback.onTouchExplorationStateChanged(enabled);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TouchExplorationListener)) {
            return false;
        }
        TouchExplorationListener that = (TouchExplorationListener) o;
        // Any other wrapper holding an equal callback counts as equal, whatever its identity.
        return callback.equals(that.callback);
    }

    @Override
    public int hashCode() {
        return callback.hashCode();
    }
}
