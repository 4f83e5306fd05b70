// Stand-in for AdColony's JSON helper (scrambled name).
package ads.container;

import org.json.JSONObject;

public class q_2 {

    // Puts a string into the object.
    public static void a(JSONObject object, String key, String value) {
        CompatUtils.putString(object, key, value);
    }
}
