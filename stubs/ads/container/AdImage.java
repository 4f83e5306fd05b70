// Stand-in for AdColony's image view: an ImageView that its container places at a message's
// bounds. The view id is the message's id.
package ads.container;

import android.content.Context;
import android.widget.ImageView;

public class AdImage extends ImageView {
    public AdMessage message;
    public AdContainer container;
    public String adSessionId, filepath;
    public int x, y, width, height;
    public boolean dpi, invertY, wrapContent;

    public AdImage(Context context, AdMessage message, int id, AdContainer container) {
        super(context);
        this.message = message;
        this.container = container;
        setId(id);
    }
}
