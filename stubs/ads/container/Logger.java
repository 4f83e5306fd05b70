// Stand-in for AdColony's error log.
package ads.container;

import android.util.Log;

public class Logger {
    public static final String tag = "AdColony";

    public static void log(String tag, String message) {
        Log.e(tag, message);
    }
}
