// Stand-in for AdColony's web module: a WebView kept in the core's modules under its module id,
// placed at its message's bounds in its container. The view id is the message's id.
package ads.container;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.json.JSONObject;

public class AdWebModule extends WebView {
    public AdMessage message;
    public AdContainer container;
    public int moduleId, mraidModuleId, currentWidth, currentHeight;

    public AdWebModule(Context context, AdMessage message, int id, int moduleId, AdContainer container) {
        super(context);
        this.moduleId = moduleId;
        CompatUtils.getCore().modules.put(moduleId, this);
        attach(message, id, -1, container);
        setup();
    }

    // Binds the module to a message and a container; a module id of -1 keeps the current one. The
    // MRAID module is the one the message names, -1 for none.
    public void attach(AdMessage message, int id, int moduleId, AdContainer container) {
        this.message = message;
        this.container = container;
        setId(id);
        if (moduleId != -1) {
            this.moduleId = moduleId;
        }
        mraidModuleId = message.data.optInt("mraid_module_id", -1);
    }

    // Places the module at its message's bounds, moving it out of any earlier container.
    public void setup() {
        JSONObject data = message.data;
        currentWidth = data.optInt("width");
        currentHeight = data.optInt("height");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(currentWidth, currentHeight);
        params.setMargins(data.optInt("x"), data.optInt("y"), 0, 0);
        params.gravity = 0;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        container.addView(this, params);
    }
}
