// Stand-in for AdColony's "TextView.set_typeface" command: sets the font family (0 default, 1 serif, 2 sans serif, 3 monospace); others keep it.
package ads.container;

import android.graphics.Typeface;
import android.widget.TextView;

public class TextTypefaceCommand extends AdCommand {
    public TextTypefaceCommand(TextView view) {
        super(view);
    }

    @Override
    public void run(AdMessage m) {
        Typeface[] families = {Typeface.DEFAULT, Typeface.SERIF, Typeface.SANS_SERIF, Typeface.MONOSPACE};
        int family = m.data.optInt("font_family");
        if (family >= 0 && family < families.length) {
            ((TextView) view).setTypeface(families[family]);
        }
    }
}
