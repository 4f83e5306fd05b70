/*
 * A stateless helper where each call stands alone.
 */
package app.volume;

/**
 * Turns a stream volume index into a fraction of the stream's maximum (0 to 1).
 */
public class VolumeConverter {

    public float convert(int volume, int maxVolume) {
        // A maximum of zero or less gives 0 instead of dividing by zero. For example, 7 of 15
        // gives about 0.467.
        if (maxVolume <= 0) {
            return 0f;
        }
        return (float) volume / maxVolume;
    }
}
