/*
 * When run, builds a JSON message of type "open_hook" that carries the given text and a target of
 * 0, then passes it to the log-format sender.
 */
package ads.container;

import b1.LogFormat;
import org.json.JSONException;
import org.json.JSONObject;

public class HookMessageSender implements Runnable {
	public final String message;

	@Override
	public void run() {
		JSONObject data = new JSONObject();
		CompatUtils.putString(data, "type", "open_hook");
		CompatUtils.putString(data, "message", message);

		try {
			// A JSON failure here is only logged, and the message is still sent without the target
			// field.
			data.put("m_target", 0);
		} catch (JSONException e) {
			StringBuilder builder = LogFormat.format("JSON Error in ADCMessage constructor: ");
			builder.append(e.toString());
			Logger.log(Logger.tag, builder.toString());
		}

		LogFormat.send(data, "m_type", "CustomMessage.controller_send", data);
	}

	public HookMessageSender(Host host, String message) {
		this.message = message;
	}
}
