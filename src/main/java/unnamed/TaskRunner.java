package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the ad SDK's background tasks one after another on a worker thread. */
public class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    public final Context context;

    public TaskRunner(Context context) {
        this.context = context;
    }

    public void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
