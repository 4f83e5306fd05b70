// Stand-in for AdColony's shared helpers: the core, the app context, command registration, JSON
// puts and the instant-app checks of this machine.
package ads.container;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class CompatUtils {
    // The app context handed to the SDK; null until a caller sets it.
    public static Context context;
    public static AdCore core;

    public static AdCore getCore() {
        if (core == null) {
            core = new AdCore();
        }
        return core;
    }

    public static Context getContext() {
        return context;
    }

    // Registers a listener for the messages of this type.
    public static void addCommand(String type, EventListener listener) {
        ArrayList<EventListener> registered = getCore().getMessageBridge().listeners.get(type);
        if (registered == null) {
            registered = new ArrayList<>();
            getCore().getMessageBridge().listeners.put(type, registered);
        }
        registered.add(listener);
    }

    public static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            AdLog.INTERNAL_ERROR.print("JSON error putting " + key + ": " + e);
        }
    }

    public static void putString(JSONObject object, String key, String value) {
        put(object, key, value);
    }

    public static boolean supportsInstantApps() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isInstantApp(Context context) {
        return supportsInstantApps() && context.getPackageManager().isInstantApp();
    }
}
