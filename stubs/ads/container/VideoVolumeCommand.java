// Stand-in for AdColony's "VideoView.set_volume" command: sets the player's volume, 0 to 1.
package ads.container;

public class VideoVolumeCommand extends AdCommand {
    public VideoVolumeCommand(AdVideo view) {
        super(view);
    }

    @Override
    public void run(AdMessage m) {
        AdVideo video = (AdVideo) view;
        if (video.mediaPlayer != null) {
            float volume = (float) m.data.optDouble("volume");
            video.mediaPlayer.setVolume(volume, volume);
        }
    }
}
