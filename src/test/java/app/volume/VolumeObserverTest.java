/*
 * Connects a VolumeObserver to system settings changes on a main-looper handler, with a
 * VolumeState whose registry holds one listener. The music stream is then set to half its maximum
 * and two settings-change notifications are posted. The listener hears exactly one value, the
 * level as a fraction of the maximum, and the same value is stored in state.volume, so the second
 * notification, with the level unchanged, is silent.
 */
package app.volume;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import listeners.VolumeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import volumestate.VolumeListenerRegistry;
import volumestate.VolumeState;

/** The music volume, watched through the settings the system changes with it. */
@RunWith(RobolectricTestRunner.class)
public class VolumeObserverTest {

    @Test
    public void aVolumeChangeNotifiesOnceAndAnUnchangedOneNotAtAll() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        List<Float> heard = new ArrayList<>();
        VolumeState state = new VolumeState();
        state.registry = new VolumeListenerRegistry();
        state.registry.register(new VolumeListener(heard::add));
        ContentResolver resolver = context.getContentResolver();
        // Watches the whole system settings URI, descendants included, with callbacks posted to
        // the main looper.
        resolver.registerContentObserver(Settings.System.CONTENT_URI, true,
                new VolumeObserver(new Handler(Looper.getMainLooper()), context, new VolumeConverter(), state));

        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // max / 2 is integer division, so with a maximum of 15 the level is 7 and the expected
        // value is 7/15f, about 0.467, not 0.5.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2, 0);
        resolver.notifyChange(Settings.System.CONTENT_URI, null);
        // Idling runs the observer's posted onChange before the next notification is sent.
        ShadowLooper.idleMainLooper();
        resolver.notifyChange(Settings.System.CONTENT_URI, null);
        ShadowLooper.idleMainLooper();

        float expected = (float) (max / 2) / max;
        assertEquals(1, heard.size());
        // A delta of 0 requires an exact match with the float computed above.
        assertEquals(expected, heard.get(0), 0f);
        assertEquals(expected, state.volume, 0f);
    }
}
