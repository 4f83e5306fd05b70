// Stand-in for AdColony's message: a type and its JSON payload.
package ads.container;

import org.json.JSONObject;

public class AdMessage {
    public final String type;
    public final JSONObject data;

    public AdMessage(String type, JSONObject data) {
        this.type = type;
        this.data = data;
    }

    // A reply goes to the listeners of "<this type>.reply".
    public AdMessage reply(JSONObject data) {
        return new AdMessage(type + ".reply", data);
    }

    // Sends the payload, with its type as "m_type", through the core's message bridge.
    public void send() {
        CompatUtils.put(data, "m_type", type);
        CompatUtils.getCore().getMessageBridge().send(data);
    }
}
