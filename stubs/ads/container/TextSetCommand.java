// Stand-in for AdColony's "TextView.set_text" command: sets the text.
package ads.container;

import android.widget.TextView;

public class TextSetCommand extends AdCommand {
    public TextSetCommand(TextView view) {
        super(view);
    }

    @Override
    public void run(AdMessage m) {
        ((TextView) view).setText(m.data.optString("text"));
    }
}
