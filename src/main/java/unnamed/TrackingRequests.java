package unnamed;

public final class TrackingRequests {
    private TrackingRequests() {
    }

    /** Sends the ping in the background; the callback runs on the main thread. */
    public static void send(TrackingRequest request, String url, TrackingCallback callback) {
        HttpTask.execute(request, url, () -> callback.onComplete(request));
    }
}
