// Stand-in for Play billing's PurchaseHistoryRecord: one bought item, read from its JSON.
package billing;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseHistoryRecord {
    public JSONObject parsedJson;

    public PurchaseHistoryRecord(String json) throws JSONException {
        parsedJson = new JSONObject(json);
    }

    public String getSku() {
        return parsedJson.optString("productId");
    }
}
