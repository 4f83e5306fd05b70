// Stand-in for AdColony's "TextView.set_bounds" command: moves and sizes the text.
package ads.container;

import android.widget.TextView;

public class TextBoundsCommand extends AdCommand {
    public TextBoundsCommand(TextView view) {
        super(view);
    }

    @Override
    public void run(AdMessage m) {
        ViewUtils.setBounds(view, m);
    }
}
