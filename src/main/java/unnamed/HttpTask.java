/*
 * Runs one GET on a shared cached pool and records the status code and body text on the task. It
 * then posts the completion to the main thread, even if the fetch failed. cancel and getHeader use
 * the connection the worker saved.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One HTTP GET of the ad SDK, run in the background; its completion runs on the main thread. */
public class HttpTask {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public volatile boolean cancelled;
    public String url;
    /** -1 when no answer came. */
    public int statusCode = -1;
    public String body;
    /**
     * Volatile so that cancel and getHeader on other threads see the worker's connection.
     */
    private volatile HttpURLConnection connection;

    public static void execute(HttpTask task, String url, Runnable completion) {
        task.url = url;
        EXECUTOR.execute(() -> {
            task.fetch();
            // The completion is posted after a cancel or a failure too, so it must check cancelled
            // and the task's fields.
            mainHandler.post(completion);
        });
    }

    public String getHeader(String name) {
        HttpURLConnection conn = connection;
        return conn == null ? null : conn.getHeaderField(name);
    }

    public void cancel() {
        cancelled = true;
        HttpURLConnection conn = connection;
        if (conn != null)
            conn.disconnect();
    }

    private void fetch() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            connection = conn;
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            statusCode = conn.getResponseCode();
            // From 400 up the error stream is read; it may be null, which leaves an empty body.
            InputStream in = statusCode < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                in.transferTo(out);
                in.close();
            }
            body = out.toString(StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            // statusCode stays -1 when the failure came before a status, and body stays null.
            InstalLog.debug("Request to " + url + " failed: " + e);
        }
    }
}
