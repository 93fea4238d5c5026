package unnamed;

/** On the main thread: ends the loader's fetch and passes the answer on, unless it is stale. */
public class FetchCompletionHandler implements Runnable {
    private final AdFetchTask task;

    public FetchCompletionHandler(AdFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.cancelled || task.taskNumber != task.counter.count)
            return;
        task.loader.loading = false;
        task.loader.currentTask = null;
        task.listener.onResponse(task);
    }
}
