/*
 * A single-method callback that carries the new touch-exploration state, where true means on.
 */
package app.accessibility.listener;

/**
 * Told when touch exploration is turned on or off, through a TouchExplorationListener.
 */
public interface TouchExplorationCallback {
    void onTouchExplorationStateChanged(boolean enabled);
}
