/*
 * Receives a web view's load error: code, description and failing URL.
 */
package net.evlara.android.sdk.core.ui.webview.listener;

import android.webkit.WebView;

public interface ErrorListener {
	void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);
}
