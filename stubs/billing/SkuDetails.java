// Stand-in for Play billing's SkuDetails: one product's details, read from its JSON.
package billing;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public JSONObject parsedJson;

    public SkuDetails(String json) throws JSONException {
        parsedJson = new JSONObject(json);
    }

    public long getPriceAmountMicros() {
        return parsedJson.optLong("price_amount_micros");
    }
}
