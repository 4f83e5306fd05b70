// Stand-in for AdColony's view helpers: colours, orientation, and the visible and bounds commands
// shared by every view.
package ads.container;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONObject;

public class ViewUtils {

    public static int parseColor(String color) {
        return Color.parseColor(color);
    }

    // The orientation of the app's context, else of the device.
    public static int getOrientation() {
        Context context = CompatUtils.getContext();
        return (context != null ? context.getResources() : Resources.getSystem()).getConfiguration().orientation;
    }

    public static String orientationName(int orientation) {
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                return "portrait";
            case Configuration.ORIENTATION_LANDSCAPE:
                return "landscape";
            default:
                return "unknown";
        }
    }

    public static void setVisible(View view, AdMessage m) {
        view.setVisibility(m.data.optBoolean("visible") ? View.VISIBLE : View.INVISIBLE);
    }

    // Places the view at the message's bounds, from the container's top-left corner.
    public static void setBounds(View view, AdMessage m) {
        JSONObject data = m.data;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(data.optInt("width"), data.optInt("height"));
        params.setMargins(data.optInt("x"), data.optInt("y"), 0, 0);
        params.gravity = 0;
        view.setLayoutParams(params);
    }
}
