// Stand-in for AdColony's core: device info, web modules, sessions and the message bridge.
package ads.container;

import android.content.res.Resources;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class AdCore {
    public final HashMap<Integer, AdWebModule> modules = new HashMap<>();
    public final DeviceInfo deviceInfo = new DeviceInfo();
    public final MessageBridge messageBridge = new MessageBridge();
    public final SessionStore sessionStore = new SessionStore();
    public AdContainer currentAd;
    // Set by AdCleanup.disable: no message is sent after it.
    public boolean disabled;

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public MessageBridge getMessageBridge() {
        return messageBridge;
    }

    public SessionStore getSessionStore() {
        return sessionStore;
    }

    public static class DeviceInfo {
        // Pixels per dp of this device.
        public float getScale() {
            return Resources.getSystem().getDisplayMetrics().density;
        }
    }

    // There is no ad controller here: a sent message goes to the listeners registered under its
    // "m_type" (CompatUtils.addCommand).
    public class MessageBridge {
        public final HashMap<String, ArrayList<EventListener>> listeners = new HashMap<>();
        public int lastModuleId;

        public int nextModuleId() {
            return ++lastModuleId;
        }

        public void removeModule(int moduleId) {
            modules.remove(moduleId);
        }

        public void send(JSONObject data) {
            ArrayList<EventListener> registered = listeners.get(data.optString("m_type"));
            if (disabled || registered == null) {
                return;
            }
            AdMessage message = new AdMessage(data.optString("m_type"), data);
            for (EventListener listener : new ArrayList<>(registered)) {
                listener.onEvent(message);
            }
        }
    }
}
