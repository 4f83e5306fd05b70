// Stand-in for AdColony's "TextView.set_font_color" command: sets the text colour; an empty colour keeps it.
package ads.container;

import android.widget.TextView;

public class TextFontColorCommand extends AdCommand {
    public TextFontColorCommand(TextView view) {
        super(view);
    }

    @Override
    public void run(AdMessage m) {
        String color = m.data.optString("font_color");
        if (!color.equals("")) {
            ((TextView) view).setTextColor(ViewUtils.parseColor(color));
        }
    }
}
