/*
 * A process-wide listener list behind the shared instance. CopyOnWriteArrayList copies the array
 * on each add or remove, so a caller that is iterating sees a fixed snapshot.
 */
package volumestate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import listeners.VolumeListener;

/**
 * The listeners a VolumeObserver tells. The list may change while it is being told.
 */
public class VolumeListenerRegistry {

    public static final VolumeListenerRegistry instance = new VolumeListenerRegistry();

    public final List<VolumeListener> listeners = new CopyOnWriteArrayList<>();

    public void register(VolumeListener listener) {
        // A listener added twice is stored twice and would be told twice.
        listeners.add(listener);
    }

    public void unregister(VolumeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns the live list itself, so changes made through it affect every caller.
     */
    public List<VolumeListener> getListeners() {
        return listeners;
    }
}
