// Stand-in for AdColony's app options (scrambled name): d holds them as JSON.
package ads.container;

import org.json.JSONObject;

import java.util.Locale;

public class g_2 {
    public final JSONObject d = new JSONObject();

    // Sets whether a privacy framework applies, as "<name>_required" beside its "<name>_consent_string".
    public g_2 a(String framework, boolean required) {
        CompatUtils.put(d, framework.toLowerCase(Locale.ENGLISH) + "_required", required);
        return this;
    }
}
