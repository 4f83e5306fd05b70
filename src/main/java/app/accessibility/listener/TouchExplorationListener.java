package app.accessibility.listener;

import android.view.accessibility.AccessibilityManager;

/**
 * Forwards touch-exploration changes to the wrapped callback.
 */
public final class TouchExplorationListener
        implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final TouchExplorationCallback listener;

    public TouchExplorationListener(TouchExplorationCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        listener.onTouchExplorationStateChanged(enabled);
    }

    /**
     * Equality and hash delegate to the callback, so a new wrapper around the same callback
     * matches one already registered.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TouchExplorationListener)) {
            return false;
        }
        TouchExplorationListener that = (TouchExplorationListener) o;
        return listener.equals(that.listener);
    }

    @Override
    public int hashCode() {
        return listener.hashCode();
    }
}
