// Stand-in for AdColony's editable text view: an EditText that its container places and styles
// from a message. The view id is the message's id.
package ads.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;

public class AdEditableText extends EditText {
    public AdMessage message;
    public AdContainer container;
    public String adSessionId, backgroundColor, fontColor, text;
    public int x, y, width, height, fontFamily, fontStyle, fontSize, alignX, alignY;

    public AdEditableText(Context context, AdMessage message, int id, AdContainer container) {
        super(context);
        this.message = message;
        this.container = container;
        setId(id);
    }

    // Gravity on one axis: 0 start (left or top), 1 centre, 2 end (right or bottom); else none.
    public static int alignmentGravity(boolean horizontal, int align) {
        int[] gravities = horizontal
                ? new int[]{Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT}
                : new int[]{Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM};
        return align >= 0 && align < gravities.length ? gravities[align] : Gravity.NO_GRAVITY;
    }
}
