// Stand-in for AdColony's "TextView.set_visible" command: shows or hides the text.
package ads.container;

import android.widget.TextView;

public class TextVisibleCommand extends AdCommand {
    public TextVisibleCommand(TextView view) {
        super(view);
    }

    @Override
    public void run(AdMessage m) {
        ViewUtils.setVisible(view, m);
    }
}
