package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs each request on a background thread and answers on the main thread. */
public class RequestQueue {

    public void add(final HttpGetRequest request) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final String body = request.fetch();
                main.post(() -> request.listener.onResponse(body));
            } catch (final Exception e) {
                main.post(() -> request.errorListener.onErrorResponse(new NetworkError(e)));
            }
        }).start();
    }
}
