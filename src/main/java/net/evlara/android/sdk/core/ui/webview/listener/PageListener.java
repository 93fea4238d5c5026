/*
 * Page event callbacks from AdWebView's client. Each page start calls onPageLoadStart, then
 * onPageStarted, then onUrlChanged, in that order.
 */
package net.evlara.android.sdk.core.ui.webview.listener;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface PageListener {
	void onPageLoadStart();

	void onPageStarted(WebView webView, String url, Bitmap favicon);

	void onPageFinished(WebView webView, String url);

	void onUrlChanged(WebView webView, String url);

	boolean shouldOverrideUrl(WebView webView, String url);
}
