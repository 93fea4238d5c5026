package unnamed;

/** The ad request of one banner and the fetch that answers it. */
public class AdLoader {
    public final AdRequest request;
    public final AdLoadListener listener;
    public final TaskCounter taskCounter = new TaskCounter();
    public boolean loading;
    public String currentUrl;
    public HttpTask currentTask;

    public AdLoader(AdRequest request, AdLoadListener listener) {
        this.request = request;
        this.listener = listener;
    }
}
