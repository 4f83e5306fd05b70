/*
 * Runs the wrapped task through the task runner over and over, pausing 200 ms between runs, until
 * the container's stopTracking flag becomes true.
 */
package ads.container;

public class PollingTask implements Runnable {

    public final AdContainer container;
    public final Runnable task;

    public PollingTask(AdContainer container, Runnable task) {
        this.container = container;
        this.task = task;
    }

    @Override
    public void run() {
        while (!container.stopTracking) {
            TaskRunner.runTask(task);
            try {
                // An interrupt only cuts the current pause short, because the loop keeps running
                // until stopTracking is set.
                Thread.sleep(200);
            } catch (InterruptedException ignored) {
            }
        }
    }

}
