/*
 * Routes the in-app browser's link clicks. A null URL and http or https URLs stay in the WebView;
 * any other scheme becomes an ACTION_VIEW intent. After each page load the back and forward
 * buttons are synced with the WebView's history.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dallero.mobileads.MraidBrowser;
import com.google.android.gms.internal.ads.zzabm;

/** Keeps web pages in the browser, hands other links (market:, tel:, ...) to the apps that take them. */
public class BrowserWebViewClient extends WebViewClient {
    private final MraidBrowser browser;

    public BrowserWebViewClient(MraidBrowser browser) {
        this.browser = browser;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://"))
            return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The intent is started, and the browser closed, only when zzabm.x returns true for the
        // browser and intent. Otherwise the link is dropped, because returning true still stops
        // the WebView from loading it.
        if (zzabm.x(browser, intent)) {
            browser.startActivity(intent);
            browser.finish();
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        browser.backButton.setEnabled(view.canGoBack());
        browser.forwardButton.setEnabled(view.canGoForward());
    }
}
