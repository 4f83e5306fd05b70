// Stand-in for AdColony's "TextView.set_font_style" command: sets the style (0 normal, 1 bold, 2 italic, 3 bold italic, Typeface's own values); others keep it.
package ads.container;

import android.widget.TextView;

public class TextFontStyleCommand extends AdCommand {
    public TextFontStyleCommand(TextView view) {
        super(view);
    }

    @Override
    public void run(AdMessage m) {
        int style = m.data.optInt("font_style");
        if (style >= 0 && style <= 3) {
            TextView text = (TextView) view;
            text.setTypeface(text.getTypeface(), style);
        }
    }
}
