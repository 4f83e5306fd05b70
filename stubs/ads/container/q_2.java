// Stand-in for AdColony's JSON and argument helpers (scrambled name).
package ads.container;

import org.json.JSONObject;

public class q_2 {

    // Puts a string into the object.
    public static void a(JSONObject object, String key, String value) {
        CompatUtils.putString(object, key, value);
    }

    // Returns the reference, or throws with the message when it is null.
    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
