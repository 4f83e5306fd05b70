// Stand-in for AdColony's main-thread runner.
package ads.container;

import android.os.Handler;
import android.os.Looper;

public class TaskRunner {

    // Runs the task now on the main thread, else posts it there.
    public static void runTask(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
