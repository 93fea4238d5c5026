/*
 * Moves the in-app browser's web view forward one history entry on a tap, and does nothing when no
 * forward entry exists.
 */
package unnamed;

import android.view.View;

import com.dallero.mobileads.MraidBrowser;

/** Forward button of the in-app browser. */
public class ForwardClickListener implements View.OnClickListener {
    private final MraidBrowser browser;

    public ForwardClickListener(MraidBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        if (browser.webView.canGoForward())
            browser.webView.goForward();
    }
}
