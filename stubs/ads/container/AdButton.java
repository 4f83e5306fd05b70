// Stand-in for AdColony's text view (a button): setup places it at its message's bounds with its
// text, and registers the TextView commands. The view id is the message's id.
package ads.container;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;

import org.json.JSONObject;

public class AdButton extends Button {
    public AdMessage message;
    public AdContainer container;
    public String adSessionId;

    public AdButton(Context context, AdMessage message, int id, AdContainer container) {
        super(context);
        this.message = message;
        this.container = container;
        setId(id);
    }

    public AdButton(Context context, int style, AdMessage message, int id, AdContainer container) {
        super(context, null, 0, style);
        this.message = message;
        this.container = container;
        setId(id);
    }

    public void setup() {
        JSONObject data = message.data;
        adSessionId = data.optString("ad_session_id");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(data.optInt("width"), data.optInt("height"));
        params.setMargins(data.optInt("x"), data.optInt("y"), 0, 0);
        params.gravity = 0;
        setText(data.optString("text"));
        // Hidden until the set_visible command shows it, as the other views.
        setVisibility(INVISIBLE);
        container.addView(this, params);

        AdCommand[] commands = {new TextVisibleCommand(this), new TextBoundsCommand(this),
                new TextFontColorCommand(this), new TextFontBackgroundColorCommand(this),
                new TextTypefaceCommand(this), new TextFontSizeCommand(this), new TextFontStyleCommand(this),
                new TextGetCommand(this), new TextSetCommand(this), new TextAlignCommand(this)};
        String[] names = {"TextView.set_visible", "TextView.set_bounds", "TextView.set_font_color",
                "TextView.set_background_color", "TextView.set_typeface", "TextView.set_font_size",
                "TextView.set_font_style", "TextView.get_text", "TextView.set_text", "TextView.align"};
        for (int i = 0; i < commands.length; i++) {
            CompatUtils.addCommand(names[i], commands[i]);
            container.commands.add(commands[i]);
            container.commandNames.add(names[i]);
        }
    }
}
