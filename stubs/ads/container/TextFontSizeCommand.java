// Stand-in for AdColony's "TextView.set_font_size" command: sets the text size in sp.
package ads.container;

import android.widget.TextView;

public class TextFontSizeCommand extends AdCommand {
    public TextFontSizeCommand(TextView view) {
        super(view);
    }

    @Override
    public void run(AdMessage m) {
        ((TextView) view).setTextSize(m.data.optInt("font_size"));
    }
}
