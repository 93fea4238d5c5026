/*
 * Reads the resource at url to its end in 8 KB chunks and keeps none of the bytes. Any failure is
 * logged under OfferWallFragment's tag.
 */
package unnamed;

import android.util.Log;

import java.io.InputStream;
import java.net.URL;

/** Fetches a partner offer's icon ahead of its row, off the UI thread. */
public class AppIconLoader implements Runnable {
    public final OfferWallFragment fragment;
    public final String url;

    public AppIconLoader(OfferWallFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[8192];
            // The loop body is empty because the stream is only read through to its end.
            while (in.read(buffer) != -1) {
            }
        } catch (Exception ex) {
            Log.e(OfferWallFragment.TAG, "AppIconLoader: " + ex);
        }
    }
}
