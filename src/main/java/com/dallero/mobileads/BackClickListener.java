/*
 * Moves the in-app browser's web view back one page when the back button is tapped; with no
 * earlier page, the tap does nothing.
 */
package com.dallero.mobileads;

import android.view.View;

/** Back button of the in-app browser. */
public class BackClickListener implements View.OnClickListener {
    private final MraidBrowser browser;

    public BackClickListener(MraidBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        if (browser.webView.canGoBack())
            browser.webView.goBack();
    }
}
