/*
 * Receives a web view's load progress, reported from 0 to 100.
 */
package net.evlara.android.sdk.core.ui.webview.listener;

import android.webkit.WebView;

public interface ProgressListener {
	void onProgressChanged(WebView webView, int progress);
}
