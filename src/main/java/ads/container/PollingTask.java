package ads.container;

public class PollingTask implements Runnable {

    public final AdContainer service;
    public final Runnable task;

    public PollingTask(AdContainer service, Runnable task) {
        this.service = service;
        this.task = task;
    }

    @Override
    public void run() {
        // Repeats every 200 ms until stopTracking is set; an interrupt does not end the loop.
        while (!service.stopTracking) {
            TaskRunner.runTask(task);
            try {
                Thread.sleep(200);
            } catch (InterruptedException ignored) {
            }
        }
    }

}
