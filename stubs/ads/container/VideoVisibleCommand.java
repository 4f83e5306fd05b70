// Stand-in for AdColony's "VideoView.set_visible" command: shows or hides the video.
package ads.container;

public class VideoVisibleCommand extends AdCommand {
    public VideoVisibleCommand(AdVideo view) {
        super(view);
    }

    @Override
    public void run(AdMessage m) {
        ViewUtils.setVisible(view, m);
    }
}
