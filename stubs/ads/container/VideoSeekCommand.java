// Stand-in for AdColony's "VideoView.seek_to_time" command: seeks a prepared video to "time", in seconds.
package ads.container;

public class VideoSeekCommand extends AdCommand {
    public VideoSeekCommand(AdVideo view) {
        super(view);
    }

    @Override
    public void run(AdMessage m) {
        AdVideo video = (AdVideo) view;
        if (video.prepared) {
            video.mediaPlayer.seekTo((int) (m.data.optDouble("time") * 1000));
        }
    }
}
