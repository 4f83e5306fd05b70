// Stand-in for AdColony's "ImageView.set_image" command: shows the image file the message names.
package ads.container;

import android.net.Uri;

import java.io.File;

public class ImageImageCommand extends AdCommand {
    public ImageImageCommand(AdImage view) {
        super(view);
    }

    @Override
    public void run(AdMessage m) {
        ((AdImage) view).setImageURI(Uri.fromFile(new File(m.data.optString("filepath"))));
    }
}
