/*
 * Wraps one HttpTask so that its cancel call can be run as a Runnable.
 */
package unnamed;

/** Cancels a superseded HTTP task. */
public class CancelTaskRunnable implements Runnable {
    private final HttpTask task;

    public CancelTaskRunnable(HttpTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.cancel();
    }
}
