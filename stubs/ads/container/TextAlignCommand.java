// Stand-in for AdColony's "TextView.align" command: aligns the text on both axes.
package ads.container;

import android.widget.TextView;

public class TextAlignCommand extends AdCommand {
    public TextAlignCommand(TextView view) {
        super(view);
    }

    @Override
    public void run(AdMessage m) {
        ((TextView) view).setGravity(AdEditableText.alignmentGravity(true, m.data.optInt("align_x"))
                | AdEditableText.alignmentGravity(false, m.data.optInt("align_y")));
    }
}
