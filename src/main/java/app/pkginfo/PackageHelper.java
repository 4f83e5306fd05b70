/*
 * Wraps a Context's PackageManager to look up application and package info, and to tell whether
 * the process calling in over Binder is an instant app.
 */
package app.pkginfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import ads.container.CompatUtils;

public class PackageHelper {

    public final Context context;


    public PackageHelper(Context context) {
        this.context = context;
    }

    public ApplicationInfo loadAppInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageManager pm = this.context.getPackageManager();
        return pm.getApplicationInfo(packageName, flags);
    }

    public boolean isCallerInstantApp() {
        // Outside an incoming IPC call, Binder.getCallingUid returns this process's own uid, so
        // that case asks CompatUtils about this app. Any other uid is mapped to a package name and
        // checked only where CompatUtils reports instant-app support.
        int uid = Binder.getCallingUid();
        if (uid == android.os.Process.myUid()) {
            return CompatUtils.isInstantApp(context);
        } else if (CompatUtils.supportsInstantApps()) {
            PackageManager pm = context.getPackageManager();
            String packageName = pm.getNameForUid(uid);
            if (packageName != null) {
                return pm.isInstantApp(packageName);
            }
        }
        // Unknown uids and platforms without instant-app support both answer false.
        return false;
    }

    public PackageInfo loadPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = this.context.getPackageManager();
        return packageManager.getPackageInfo(packageName, flags);
    }

}
