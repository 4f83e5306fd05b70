// Stand-in for AdColony's "VideoView.pause" command: pauses a playing video.
package ads.container;

public class VideoPauseCommand extends AdCommand {
    public VideoPauseCommand(AdVideo view) {
        super(view);
    }

    @Override
    public void run(AdMessage m) {
        AdVideo video = (AdVideo) view;
        if (video.prepared && video.mediaPlayer.isPlaying()) {
            video.mediaPlayer.pause();
        }
    }
}
