// Stand-in for AdColony's log levels, printed to the Android log.
package ads.container;

import android.util.Log;

public class AdLog {
    public static final String TAG = "AdColony";
    public static final AdLog INFO = new AdLog(Log.INFO);
    public static final AdLog ERROR = new AdLog(Log.ERROR);
    public static final AdLog INTERNAL_ERROR = new AdLog(Log.ERROR);

    public final int priority;

    public AdLog(int priority) {
        this.priority = priority;
    }

    public void print(String message) {
        Log.println(priority, TAG, message);
    }

    public static void log(AdLog level, String message) {
        level.print(message);
    }
}
