package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dallero.mobileads.MraidBrowser;

/** Shows the page's load progress in the browser's title bar. */
public class BrowserChromeClient extends WebChromeClient {
    private final MraidBrowser browser;

    public BrowserChromeClient(MraidBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        browser.setProgress(progress * 100);
    }
}
