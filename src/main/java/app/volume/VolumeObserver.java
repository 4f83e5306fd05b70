/*
 * Watches for content changes and, on each one, reads the music stream volume through AudioManager
 * and converts it with the supplied VolumeConverter. When the result differs from the last value
 * seen, it stores it in the shared VolumeState and calls every listener in that state's registry.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import listeners.VolumeListener;

import volumestate.VolumeListenerRegistry;

import volumestate.VolumeState;

public final class VolumeObserver extends ContentObserver {
    public final Context context;
    public final AudioManager audioManager;
    public final VolumeConverter converter;
    public final VolumeStateBase state;
    /**
     * Starts at 0, so a first change that reports volume 0 sends no notification.
     */
    public float lastVolume;

    public VolumeObserver(Handler handler, Context context, VolumeConverter converter, VolumeStateBase state) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.converter = converter;
        this.state = state;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float volume = readCurrentVolume();
        // Exact float comparison filters out notifications that leave the volume unchanged.
        if (volume != lastVolume) {
            lastVolume = volume;
            notifyVolumeChanged();
        }
    }

    public final float readCurrentVolume() {
        int musicVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int musicMaxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return converter.convert(musicVol, musicMaxVol);
    }

    public final void notifyVolumeChanged() {
        float volume = lastVolume;
        // The cast requires state to be a VolumeState at runtime, otherwise it throws
        // ClassCastException.
        VolumeState volumeState = (VolumeState) state;
        volumeState.volume = volume;
        // Fall back to the shared registry when none was set.
        if (volumeState.registry == null) {
            volumeState.registry = VolumeListenerRegistry.instance;
        }
        for (VolumeListener listener : volumeState.registry.getListeners()) {
            listener.receiver.onVolumeChanged(volume);
        }
    }
}
