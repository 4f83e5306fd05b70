package ads.container;

import b1.LogFormat;
import org.json.JSONException;
import org.json.JSONObject;

public class HookMessageSender implements Runnable {
	public final String message;

	@Override
	public void run() {
		JSONObject myref = new JSONObject();
		CompatUtils.putString(myref, "type", "open_hook");
		CompatUtils.putString(myref, "message", message);

		// If adding m_target fails, the error is only logged and the message is still sent without
		// that field.
		try {
			myref.put("m_target", 0);
		} catch (JSONException e) {
			StringBuilder builder = LogFormat.format("JSON Error in ADCMessage constructor: ");
			builder.append(e.toString());
			Logger.log(Logger.tag, builder.toString());
		}

		JSONObject finalref = new JSONObject();
		if(myref != null) finalref = myref;
		LogFormat.send(finalref, "m_type", "CustomMessage.controller_send", finalref);
	}

	public HookMessageSender(Host _host, String _msg) {
		message = _msg;
	}
}
