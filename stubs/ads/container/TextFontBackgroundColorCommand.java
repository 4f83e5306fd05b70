// Stand-in for AdColony's "TextView.set_background_color" command: sets the background colour; an empty colour keeps it.
package ads.container;

import android.widget.TextView;

public class TextFontBackgroundColorCommand extends AdCommand {
    public TextFontBackgroundColorCommand(TextView view) {
        super(view);
    }

    @Override
    public void run(AdMessage m) {
        String color = m.data.optString("background_color");
        if (!color.equals("")) {
            view.setBackgroundColor(ViewUtils.parseColor(color));
        }
    }
}
