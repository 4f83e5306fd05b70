// Stand-in for AdColony's "VideoView.play" command: plays the video once its player is prepared.
package ads.container;

public class VideoPlayCommand extends AdCommand {
    public VideoPlayCommand(AdVideo view) {
        super(view);
    }

    @Override
    public void run(AdMessage m) {
        AdVideo video = (AdVideo) view;
        if (video.prepared) {
            video.mediaPlayer.start();
        }
    }
}
