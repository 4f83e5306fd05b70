/*
 * Lazily creates one PackageHelper shared by all callers, built on the application context when
 * one exists so that a short-lived context is not kept.
 */
package app.pkginfo;

import android.content.Context;

public class PackageHelperHolder {

    public static PackageHelperHolder instance = new PackageHelperHolder();
    public PackageHelper helper = null;

    public static PackageHelper obtain(Context context) {
        return instance.getOrCreate(context);
    }

    /**
     * Synchronized so concurrent first calls build only one helper.
     */
    public final synchronized PackageHelper getOrCreate(Context context) {
        if (helper == null) {
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            helper = new PackageHelper(appContext);
        }

        return helper;
    }
}
