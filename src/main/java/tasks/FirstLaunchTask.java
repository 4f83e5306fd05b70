/*
 * Runs on a background thread and only writes one info log line, returning no result.
 */
package tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Runs once, on the first online launch, with the app's name. It only records that launch in the
 * log.
 */
public class FirstLaunchTask extends AsyncTask<String, Void, Void> {
    public final Context context;

    public FirstLaunchTask(Context context) {
        this.context = context;
    }

    @Override
    public Void doInBackground(String... names) {
        // Only the first argument is read, so execute must be given at least one name.
        Log.i("FirstLaunchTask", "First launch of " + names[0] + " (" + context.getPackageName() + ")");
        return null;
    }
}
