/*
 * A WebView with JavaScript and DOM storage enabled that forwards page start, finish, error and
 * URL override events from its WebViewClient to the listeners of its WebViewConfig. Upload fields
 * are served by a file chooser started for result from the hosting Activity. The host must pass
 * onActivityResult through so the kept callback gets the picked files. pause, resume and release
 * wrap the WebView lifecycle calls.
 */
package net.evlara.android.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.evlara.android.sdk.core.report.model.data.AdParams;
import net.evlara.android.sdk.core.ui.webview.settings.WebViewConfig;

/** The SDK's web view: passes page events and errors to the listeners of its config. */
public class AdWebView extends WebView {
	public static final int FILE_CHOOSER_REQUEST = 0x7e1;
	private ValueCallback<Uri[]> fileCallback;

	public AdWebView(Context context, final WebViewConfig config, AdParams adParams) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
		getSettings().setDomStorageEnabled(true);
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// A page start fans out to three listener calls in fixed order: load start, the
				// start itself, then the URL change with the same URL.
				config.getPageListener().onPageLoadStart();
				config.getPageListener().onPageStarted(view, url, favicon);
				config.getPageListener().onUrlChanged(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				config.getPageListener().onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				config.getErrorListener().onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A true answer from the listener stops the WebView from loading the URL itself.
				return config.getPageListener().shouldOverrideUrl(view, url);
			}
		});
		setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
				// startActivityForResult needs an Activity. With any other context, false is
				// returned, the callback is not kept and the WebView applies its default handling.
				if (!(getContext() instanceof Activity))
					return false;
				// Only the latest callback is kept; it waits for onActivityResult with
				// FILE_CHOOSER_REQUEST.
				fileCallback = callback;
				((Activity) getContext()).startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST);
				return true;
			}
		});
	}

	public View getCurrentView() {
		return this;
	}

	/** Hands the file picked for an upload field back to the page. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != FILE_CHOOSER_REQUEST || fileCallback == null)
			return;
		fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
		// Cleared after answering, so a later stray result with the same request code is ignored.
		fileCallback = null;
	}

	public boolean isBackAvailable() {
		return canGoBack();
	}

	public boolean isForwardAvailable() {
		return canGoForward();
	}

	public void pause() {
		onPause();
	}

	public void resume() {
		onResume();
	}

	public void release() {
		destroy();
	}
}
