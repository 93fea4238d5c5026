// Stand-in for the image-loading library's request builder (renamed ImageRequestBuilder): into()
// shows the placeholder at once, then loads the image (a resource, or a URL fetched off the main
// thread) and shows it, or the error image when it can't be had.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each URL is fetched anew on one of two daemon threads with 15-second timeouts. Unlike Glide,
 * nothing is cached, and a later into() on the same view does not cancel an earlier one, so a
 * slower earlier load can overwrite it.
 */
public class ImageRequestBuilder {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "ImageLoader");
        thread.setDaemon(true);
        return thread;
    });

    private final String url;
    private final int resourceId;
    private int placeholderId;
    private int errorId;

    ImageRequestBuilder(String url, int resourceId) {
        this.url = url;
        this.resourceId = resourceId;
    }

    public ImageRequestBuilder placeholder(int drawableId) {
        placeholderId = drawableId;
        return this;
    }

    public ImageRequestBuilder error(int drawableId) {
        errorId = drawableId;
        return this;
    }

    public void into(final ImageView view) {
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        if (resourceId != 0) {
            main.post(() -> view.setImageResource(resourceId));
            return;
        }
        LOADER.execute(() -> {
            Bitmap bitmap = fetch();
            main.post(() -> {
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                } else if (errorId != 0) {
                    view.setImageResource(errorId);
                }
            });
        });
    }

    private Bitmap fetch() {
        if (url == null || url.isEmpty()) {
            return null;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
