// Stand-in for AdColony's "ImageView.set_visible" command: shows or hides the image.
package ads.container;

public class ImageVisibleCommand extends AdCommand {
    public ImageVisibleCommand(AdImage view) {
        super(view);
    }

    @Override
    public void run(AdMessage m) {
        ViewUtils.setVisible(view, m);
    }
}
