// Stand-in for AdColony's "TextView.get_text" command: replies with the text.
package ads.container;

import android.widget.TextView;

import org.json.JSONObject;

public class TextGetCommand extends AdCommand {
    public TextGetCommand(TextView view) {
        super(view);
    }

    @Override
    public void run(AdMessage m) {
        JSONObject data = new JSONObject();
        CompatUtils.put(data, "text", ((TextView) view).getText().toString());
        m.reply(data).send();
    }
}
