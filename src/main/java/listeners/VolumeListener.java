/*
 * Wraps a Receiver. equals is not overridden, so a registry removes an entry only when given this
 * same object.
 */
package listeners;

/**
 * One entry of a VolumeListenerRegistry: the receiver is told each new volume.
 */
public class VolumeListener {

    public interface Receiver {
        void onVolumeChanged(float volume);
    }

    public final Receiver receiver;

    public VolumeListener(Receiver receiver) {
        this.receiver = receiver;
    }
}
