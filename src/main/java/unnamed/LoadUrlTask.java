/*
 * Reads the active network state on the thread that runs it, then posts to the main looper, where
 * WebView calls belong. Online, it loads the URL with the view's request headers; offline, it
 * shows the error panel via DiscoveryWebViewClient.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.dallero.discovery.DiscoveryWebView;

/** Checks the connection off the main thread, then loads the page or shows the error panel. */
public class LoadUrlTask implements Runnable {
    private final DiscoveryWebView view;
    private final String url;

    public LoadUrlTask(DiscoveryWebView view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public void run() {
        ConnectivityManager cm = (ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network counts as offline.
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        final boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online)
                view.webView.loadUrl(url, DiscoveryWebView.getRequestHeaders());
            else
                DiscoveryWebViewClient.showError(view);
        });
    }
}
