// Stand-in for AdColony's "VideoView.set_bounds" command: moves and sizes the video.
package ads.container;

public class VideoBoundsCommand extends AdCommand {
    public VideoBoundsCommand(AdVideo view) {
        super(view);
    }

    @Override
    public void run(AdMessage m) {
        ViewUtils.setBounds(view, m);
    }
}
