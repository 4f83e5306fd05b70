/*
 * Checks that PackageHelperHolder hands out one PackageHelper bound to the application context
 * whichever context asks for it. Its look-ups return this app's own package and application info
 * and throw NameNotFoundException for a package that is not installed.
 */
package app.pkginfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Package look-ups through the one helper kept on the application context. */
@RunWith(RobolectricTestRunner.class)
public class PackageHelperTest {

    @Test
    public void installedPackageIsFoundAndMissingOneIsNot() throws Exception {
        // A helper cached by an earlier test holds that test's application; start afresh.
        PackageHelperHolder.instance = new PackageHelperHolder();
        Application app = RuntimeEnvironment.getApplication();
        // Asking with an activity still yields a helper whose context is the application, and a
        // later request made with the application returns that same object.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageHelper helper = PackageHelperHolder.obtain(activity);
        assertSame(app, helper.context);
        assertSame(helper, PackageHelperHolder.obtain(app));

        assertEquals(app.getPackageName(), helper.loadPackageInfo(app.getPackageName(), 0).packageName);
        assertEquals(app.getPackageName(), helper.loadAppInfo(app.getPackageName(), 0).packageName);
        // Under Robolectric this app is not an instant app.
        assertFalse(helper.isCallerInstantApp());
        try {
            // Nothing of that name is installed, so the look-up throws; fail runs only if the
            // look-up succeeds.
            helper.loadPackageInfo("com.example.missing", 0);
            fail("a missing package was found");
        } catch (PackageManager.NameNotFoundException expected) {
        }
        try {
            helper.loadAppInfo("com.example.missing", 0);
            fail("a missing package was found");
        } catch (PackageManager.NameNotFoundException expected) {
        }
    }
}
