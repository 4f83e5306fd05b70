// Stand-in for AdColony's video view: a TextureView whose surface shows its MediaPlayer once the
// player is prepared. The view id is the message's id.
package ads.container;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.widget.ProgressBar;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdVideo extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    public AdMessage message;
    public AdContainer container;
    public String adSessionId, filepath;
    public int x, y, width, height, videoWidth, videoHeight;
    public boolean enableTimer, enableProgress, prepared, streaming;
    // Set when the view is removed; the surface is then no longer handed to the player.
    public boolean destroyed;
    public float scale;
    public ProgressBar progressBar;
    public MediaPlayer mediaPlayer;
    public SurfaceTexture surface;
    // Created with the view; removeVideo shuts it down.
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public AdVideo(Context context, AdMessage message, int id, AdContainer container) {
        super(context);
        this.message = message;
        this.container = container;
        setId(id);
        setSurfaceTextureListener(this);
    }

    public void releasePlayer() {
        mediaPlayer.release();
        mediaPlayer = null;
        prepared = false;
    }

    public void handleError() {
        AdLog.ERROR.print("Video " + filepath + " could not be played");
        send("VideoView.on_error");
    }

    // Tells the listeners of this type about this video.
    public void send(String type) {
        JSONObject data = new JSONObject();
        CompatUtils.put(data, "id", getId());
        CompatUtils.put(data, "ad_session_id", adSessionId);
        new AdMessage(type, data).send();
    }

    public void attachSurface() {
        if (mediaPlayer != null && prepared && surface != null && !destroyed) {
            mediaPlayer.setSurface(new Surface(surface));
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (progressBar != null) {
            container.removeView(progressBar);
        }
        attachSurface();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        handleError();
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        send("VideoView.on_complete");
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int w, int h) {
        surface = texture;
        attachSurface();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int w, int h) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
