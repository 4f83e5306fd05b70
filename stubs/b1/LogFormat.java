// Stand-in for AdColony's message helpers (scrambled name): log text and typed sends.
package b1;

import org.json.JSONObject;

import ads.container.CompatUtils;

public class LogFormat {

    public static StringBuilder format(String text) {
        return new StringBuilder(text);
    }

    // Puts key and value into data, then sends message through the core's message bridge.
    public static void putAndSend(JSONObject data, String key, String value, JSONObject message) {
        CompatUtils.put(data, key, value);
        CompatUtils.getCore().getMessageBridge().send(message);
    }

    public static void send(JSONObject data, String key, String value, JSONObject message) {
        putAndSend(data, key, value, message);
    }
}
