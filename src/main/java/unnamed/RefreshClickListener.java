/*
 * Reloads the in-app browser's current page when its refresh button is tapped.
 */
package unnamed;

import android.view.View;

import com.dallero.mobileads.MraidBrowser;

/** Refresh button of the in-app browser. */
public class RefreshClickListener implements View.OnClickListener {
    private final MraidBrowser browser;

    public RefreshClickListener(MraidBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.webView.reload();
    }
}
