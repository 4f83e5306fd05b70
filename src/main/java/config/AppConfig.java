/*
 * Holds a value fixed at class load from the running device's SDK level.
 */
package config;

import android.os.Build;

public class AppConfig {

    /** Drawing over other apps needs the user's grant from Android 6.0 (API 23) on. */
    public static final boolean requiresOverlayPermission = Build.VERSION.SDK_INT >= 23;
}
