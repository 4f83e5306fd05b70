// Stand-in for AdMob's internal log (scrambled name).
package h4;

import android.util.Log;

public class vi {
    public static final String TAG = "Ads";

    public static void c(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void d(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
