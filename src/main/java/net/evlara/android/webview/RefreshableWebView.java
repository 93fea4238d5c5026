/*
 * Wraps an AdWebView in a FrameLayout with a hidden spinner at the top centre. Touches are watched
 * in onInterceptTouchEvent but never taken, so the page still scrolls. A long enough pull from the
 * top shows the spinner and calls the refresh listener. No further refresh starts until
 * finishRefresh clears the flag.
 */
package net.evlara.android.webview;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import net.evlara.android.sdk.core.report.model.data.AdParams;
import net.evlara.android.sdk.core.support.refresh.RefreshListener;
import net.evlara.android.sdk.core.ui.webview.settings.WebViewConfig;

/** Pull to refresh around an AdWebView: a pull down from the page top shows a spinner and refreshes. */
public class RefreshableWebView extends FrameLayout {
	private final AdWebView webView;
	private final ProgressBar spinner;
	private RefreshListener listener;
	/**
	 * -1 means no pull is tracked; otherwise it holds the y where a touch went down with the page
	 * at its top.
	 */
	private float downY = -1;
	private boolean refreshing;

	public RefreshableWebView(Context context, WebViewConfig config, AdParams adParams) {
		super(context);
		webView = new AdWebView(context, config, adParams);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		spinner = new ProgressBar(context);
		spinner.setVisibility(View.GONE);
		addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
	}

	public Object getRefreshableView() {
		return webView;
	}

	public void setOnRefreshListener(RefreshListener listener) {
		this.listener = listener;
	}

	public void finishRefresh() {
		refreshing = false;
		spinner.setVisibility(View.GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Tracking starts only when the page is scrolled to the top; a touch further down the
			// page cannot start a refresh.
			downY = webView.getScrollY() == 0 ? ev.getY() : -1;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && downY >= 0 && !refreshing
				&& ev.getY() - downY > 80 * getResources().getDisplayMetrics().density) {
			// Reached once the finger has moved more than 80 dp below the down point, which is
			// over 160 px at density 2. Resetting downY makes one gesture fire only once.
			downY = -1;
			refreshing = true;
			spinner.setVisibility(View.VISIBLE);
			if (listener != null)
				listener.onRefresh();
		}
		// Returning false leaves every event with the web view.
		return false;
	}
}
