/*
 * Drives a DiscoveryWebView's panels from page-load callbacks. A start clears the failure flag,
 * and an error sets it and shows the error panel. A finish hides the spinner and reveals the page
 * only when no error came since that start.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dallero.discovery.DiscoveryWebView;

/** Shows the page when it has loaded, or the error panel when it failed. */
public class DiscoveryWebViewClient extends WebViewClient {
    private final DiscoveryWebView view;
    private final WebView webView;
    private boolean failed;

    public DiscoveryWebViewClient(DiscoveryWebView view, WebView webView) {
        this.view = view;
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView wv, String url, Bitmap favicon) {
        failed = false;
    }

    @Override
    public void onPageFinished(WebView wv, String url) {
        view.getProgressBar().setVisibility(View.GONE);
        // A finish can still arrive after an error on the same load, and the flag keeps the error
        // panel showing.
        if (failed)
            return;
        view.loaded = true;
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView wv, int errorCode, String description, String failingUrl) {
        failed = true;
        showError(view);
    }

    public static void showError(DiscoveryWebView view) {
        view.getProgressBar().setVisibility(View.GONE);
        view.webView.setVisibility(View.GONE);
        view.getErrorLayout().setVisibility(View.VISIBLE);
    }
}
