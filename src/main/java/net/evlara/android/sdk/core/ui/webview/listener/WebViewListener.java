package net.evlara.android.sdk.core.ui.webview.listener;

import android.graphics.Bitmap;
import android.webkit.WebView;

/** The host's view of a web page view's page events. */
public interface WebViewListener {
	void onPageStarted(WebView webView, String url, Bitmap favicon);

	void onPageFinished(WebView webView, String url);

	void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);
}
