/*
 * A click listener that finishes the MraidBrowser activity it was built with, closing the in-app
 * browser.
 */
package unnamed;

import android.view.View;

import com.dallero.mobileads.MraidBrowser;

/** Close button of the in-app browser. */
public class CloseClickListener implements View.OnClickListener {
    private final MraidBrowser browser;

    public CloseClickListener(MraidBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.finish();
    }
}
