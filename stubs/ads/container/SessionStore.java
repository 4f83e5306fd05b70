// Stand-in for AdColony's session store: the ad of each ad session, and the report of bad ids.
package ads.container;

import java.util.HashMap;

public class SessionStore {
    public final HashMap<String, AdContainer> ads = new HashMap<>();

    public void reportError(String type, String id) {
        AdLog.ERROR.print("Message " + type + " names unknown id " + id);
    }
}
