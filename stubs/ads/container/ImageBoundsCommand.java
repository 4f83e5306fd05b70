// Stand-in for AdColony's "ImageView.set_bounds" command: moves and sizes the image.
package ads.container;

public class ImageBoundsCommand extends AdCommand {
    public ImageBoundsCommand(AdImage view) {
        super(view);
    }

    @Override
    public void run(AdMessage m) {
        ViewUtils.setBounds(view, m);
    }
}
