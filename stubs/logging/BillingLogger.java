// Stand-in for the Play billing library's internal logger.
package logging;

import android.util.Log;

public class BillingLogger {
    public static void logVerbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
