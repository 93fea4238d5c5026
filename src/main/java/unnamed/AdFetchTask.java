package unnamed;

/** The fetch of one ad request, numbered so a later request makes its answer stale. */
public class AdFetchTask extends HttpTask {
    public final TaskCounter counter;
    public final long taskNumber;
    public final AdLoader loader;
    public final AdResponseListener listener;

    public AdFetchTask(TaskCounter counter, AdLoader loader, AdResponseListener listener) {
        this.counter = counter;
        this.taskNumber = counter.count;
        this.loader = loader;
        this.listener = listener;
    }
}
