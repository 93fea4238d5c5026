/*
 * Wraps an AdWebView in a RelativeLayout together with a centred loading indicator and an error
 * panel that has retry and settings buttons, and switches between them as page callbacks arrive.
 * Flag 0x40 registers the view with RequestGate: while the gate is not ready, loadUrl, postUrl and
 * reload only record a PendingTask, and dispatchPendingTask later hands it to a PendingTaskRunner
 * on TaskExecutor. Flag 0x20 puts the web view inside a RefreshableWebView, which stays hidden
 * until a load is actually issued. A Timer fires ProgressTask every 30 ms from page start until
 * the page finishes or fails, and most callbacks swallow any Throwable.
 */
package net.evlara.android.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.util.Timer;

import net.evlara.android.sdk.common.text.TextUtil;
import net.evlara.android.sdk.common.util.SettingsLauncher;
import net.evlara.android.sdk.common.util.TaskExecutor;
import net.evlara.android.sdk.core.report.ReportResult;
import net.evlara.android.sdk.core.report.config.SdkConfig;
import net.evlara.android.sdk.core.report.load.LoadCallback;
import net.evlara.android.sdk.core.report.model.callback.ReportChannel;
import net.evlara.android.sdk.core.report.model.callback.ReportContext;
import net.evlara.android.sdk.core.report.model.data.AdParams;
import net.evlara.android.sdk.core.res.ResourceStrings;
import net.evlara.android.sdk.core.support.refresh.RefreshListener;
import net.evlara.android.sdk.core.ui.webview.listener.ErrorActionTracker;
import net.evlara.android.sdk.core.ui.webview.listener.ErrorListener;
import net.evlara.android.sdk.core.ui.webview.listener.PageListener;
import net.evlara.android.sdk.core.ui.webview.listener.ProgressListener;
import net.evlara.android.sdk.core.ui.webview.listener.RequestGate;
import net.evlara.android.sdk.core.ui.webview.listener.WebViewListener;
import net.evlara.android.sdk.core.ui.webview.settings.WebViewConfig;

public class WebPageView implements View.OnClickListener, ReportContext,
		ProgressListener, ErrorListener, PageListener {

	private RelativeLayout layout;
	private AdWebView webView;
	private LoadingView progressView;
	private ErrorView buttonsView;
	/**
	 * Only one deferred request is kept; a later deferred call overwrites its fields.
	 */
	private PendingTask pendingTask;
	private LoadCallback callback;
	private Timer refreshTimer;
	public String url;
	private Context context;
	/**
	 * True when flag 0x40 registered this view with RequestGate; it decides whether loads are
	 * deferred and whether onPageStarted starts the progress indicator.
	 */
	private boolean registered;
	private RefreshListener refreshListener;
	private RefreshableWebView refreshView;
	private int flags;
	private WebViewListener webListener;
	/**
	 * loadFailed is set on error and reset by each issued load; loading covers page start until
	 * finish or error; progressing is true while the progress timer runs.
	 */
	public boolean loadFailed;
	public boolean loading;
	public boolean progressing;

	public static LoadingView getProgressView(WebPageView webContainer) {
		return webContainer.progressView;
	}

	public static PendingTask getPendingTask(WebPageView webContainer) {
		return webContainer.pendingTask;
	}

	/**
	 * Builds the view tree in the order web view, loading indicator, error panel, so the last two
	 * sit above the page; every listener and report hook in the config points back to this object.
	 */
	public WebPageView(Context context, ReportChannel reportChannel, int flags,
			LoadCallback callback, String adSpaceId, String url, int adType,
			AdParams adParams, RefreshListener refreshListener) {
		loadFailed = false;
		loading = false;
		progressing = false;
		registered = false;
		this.context = context;
		this.callback = callback;
		this.flags = flags;
		layout = new RelativeLayout(context);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		WebViewConfig contextConfig = new WebViewConfig();
		contextConfig.setFlags(flags);
		contextConfig.setReportContext(this);
		contextConfig.setErrorListener(this);
		contextConfig.setPageListener(this);
		contextConfig.setAdSpaceId(adSpaceId);
		contextConfig.setUrl(url);
		contextConfig.setReportChannel(reportChannel);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// 0x40: loads are deferred until the request gate is ready
		if ((flags & 0x40) != 0) {
			registered = true;
			RequestGate.getInstance().register(this);
		} else {
			registered = false;
		}
		// 0x20: the web view is wrapped in a pull-to-refresh container
		if ((flags & 0x20) != 0) {
			refreshView = new RefreshableWebView(this.context, contextConfig, adParams);
			if (refreshListener != null) {
				this.refreshListener = refreshListener;
				refreshView.setOnRefreshListener(refreshListener);
			}
			// The AdWebView comes out of the refresh container, so webView is set on both
			// branches.
			webView = (AdWebView) refreshView.getRefreshableView();
			layout.addView(refreshView, layoutParams);
			refreshView.setVisibility(View.GONE);
		} else {
			webView = new AdWebView(this.context,
					contextConfig, adParams);
			CookieManager.getInstance().setAcceptCookie(true);
			layout.addView(webView.getCurrentView(), layoutParams);
		}
		progressView = new LoadingView(this.context);
		progressView.setText(ResourceStrings.getLoadingText() + " 0%");
		RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout.addView(progressView, progressParams);
		progressView.bringToFront();
		buttonsView = new ErrorView(context);
		layout.addView(buttonsView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		buttonsView.getRetryButton().setOnClickListener(this);
		buttonsView.getSettingsButton().setOnClickListener(this);
		buttonsView.bringToFront();
		// The error panel starts hidden; onReceivedError shows it and the retry button hides it
		// again.
		buttonsView.setVisibility(View.GONE);
	}

	private void startProgress() {
		// The while with an immediate return acts as an if: nothing happens when there is no
		// indicator or when a timer is already running.
		while ((progressView == null) || (progressing))
			return;
		progressView.setVisibility(View.VISIBLE);
		// Any earlier timer is cancelled and purged before a new one is made, so only one
		// ProgressTask schedule runs at a time.
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer.purge();
			refreshTimer = null;
		}
		if (refreshTimer == null) {
			refreshTimer = new Timer();
		}
		progressing = true;
		// The first tick fires at once, then every 30 ms, and each tick posts a ProgressUpdater.
		refreshTimer.schedule(new ProgressTask(this), 0L, 30L);
	}

	private void stopProgress() {
		if (progressView != null) {
			if (refreshTimer != null) {
				refreshTimer.cancel();
				refreshTimer.purge();
				refreshTimer = null;
			}
			progressView.setVisibility(View.GONE);
			progressing = false;
		}
	}

	@Override
	public ReportResult clearWebHistory() {
		try {
			if (webView != null) {
				webView.clearHistory();
				return ReportResult.Success;
			}
		} catch (Throwable throwable) {
		}
		return null;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		webView.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onProgressChanged(WebView webView, int progress) {
	}

	@Override
	public void onReceivedError(WebView webView, int errorCode,
			String description, String failingUrl) {
		// The refresh animation is closed here only for registered views, whereas onPageFinished
		// closes it whenever a refresh container exists.
		if (registered && refreshView != null)
			refreshView.finishRefresh();
		try {
			stopProgress();
			loading = false;
			loadFailed = true;
		} catch (Throwable throwable) {
		}
		// Hides the web view and shows the error panel with the error text; the retry button in
		// onClick reverses this.
		try {
			buttonsView.setMessage(ResourceStrings.getErrorText());
			this.webView.getCurrentView().setVisibility(View.GONE);
			buttonsView.setVisibility(View.VISIBLE);
		} catch (Throwable throwable) {
		}
		// The outside listener is called last, after this view's own state is updated, and its
		// exceptions are swallowed.
		try {
			if (webListener != null)
				webListener.onReceivedError(webView, errorCode, description, failingUrl);
		} catch (Throwable throwable) {
		}
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		if (refreshView != null)
			refreshView.finishRefresh();
		try {
			stopProgress();
			loading = false;
		} catch (Throwable throwable) {
		}
		try {
			if (webListener != null)
				webListener.onPageFinished(webView, url);
		} catch (Throwable e) {
		}
	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap favicon) {
		try {
			// For registered views the indicator is started by loadUrl or postUrl when they defer,
			// not here.
			if ((!registered) && (!progressing))
				startProgress();
			loading = true;
		} catch (Throwable throwable) {
		}
		try {
			if (webListener != null)
				webListener.onPageStarted(webView, url, favicon);
		} catch (Throwable throwable) {
		}
	}

	public void loadUrl(String pageUrl) {
		// Gate not ready yet: keep the request until dispatchPendingTask runs it
		if ((registered) && (!RequestGate.getInstance().isReady())) {
			startProgress();
			if (pendingTask == null)
				pendingTask = new PendingTask(this);
			// Type 1 marks a plain load, 2 a post and 3 a reload.
			pendingTask.taskType = 1;
			pendingTask.url = pageUrl;
			return;
		}
		try {
			// Showing the refresh container here makes the web view, hidden since construction,
			// visible on the first real load.
			if (refreshView != null) {
				refreshView.setVisibility(View.VISIBLE);
			}
			// A null url or a missing web view is ignored; the state flags are reset only when a
			// load is actually issued.
			if (pageUrl != null && webView != null) {
				loading = false;
				loadFailed = false;
				// url holds the last address sent to the web view, never a deferred one.
				url = pageUrl;
				webView.loadUrl(pageUrl);
			}
		} catch (Throwable throwable) {
		}
	}

	public void postUrl(String pageUrl, byte[] byteData) {
		// Deferred the same way as loadUrl, storing the body with the url under type 2.
		if ((registered) && (!RequestGate.getInstance().isReady())) {
			startProgress();
			if (pendingTask == null)
				pendingTask = new PendingTask(this);
			pendingTask.url = pageUrl;
			pendingTask.taskType = 2;
			pendingTask.postData = byteData;
			return;
		}
		try {
			if (refreshView != null) {
				refreshView.setVisibility(View.VISIBLE);
			}
			if (pageUrl != null && webView != null) {
				loading = false;
				loadFailed = false;
				url = pageUrl;
				webView.postUrl(pageUrl, byteData);
			}
		} catch (Throwable throwable) {
		}
	}

	public void setWebListener(WebViewListener listener) {
		webListener = listener;
	}

	@Override
	public boolean post(Runnable runnable) {
		// Returns TaskExecutor's result, or false for a null runnable or when posting throws.
		if (runnable != null) {
			try {
				return TaskExecutor.getInstance().post(runnable);
			} catch (Throwable throwable) {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public void onUrlChanged(WebView webView, String url) {
		// Only the url reaches the load callback; the WebView argument is dropped.
		if (callback != null) {
			callback.onUrlChanged(url);
		}
	}

	/**
	 * A guarded form of isBackAvailable: returns false when the web view is missing or the call
	 * throws.
	 */
	public boolean hasHistory() {
		try {
			if (webView != null) {
				return webView.isBackAvailable();
			}
		} catch (Throwable throwable) {
		}
		return false;
	}

	public void reload() {
		// A deferred reload records type 3 but, unlike deferred loads and posts, does not start
		// the progress indicator.
		if ((registered) && (!RequestGate.getInstance().isReady())) {
			if (pendingTask == null)
				pendingTask = new PendingTask(this);
			pendingTask.taskType = 3;
			return;
		}
		try {
			if (refreshView != null)
				refreshView.setVisibility(View.VISIBLE);
			if (webView != null) {
				loading = false;
				loadFailed = false;
				webView.reload();
			}
		} catch (Throwable throwable) {
		}
	}

	@Override
	public boolean shouldOverrideUrl(WebView webView, String url) {
		return false;
	}

	public RefreshableWebView getRefreshView() {
		return refreshView;
	}

	/**
	 * These delegates rely on webView, which the constructor always sets, and have no exception
	 * guard.
	 */
	public boolean isBackAvailable() {
		return webView.isBackAvailable();
	}

	public boolean isForwardAvailable() {
		return webView.isForwardAvailable();
	}

	public boolean canGoBack() {
		return webView.canGoBack();
	}

	public boolean canGoForward() {
		return webView.canGoForward();
	}

	public void clearHistory() {
		webView.clearHistory();
	}

	public void pause() {
		webView.pause();
	}

	public void resume() {
		webView.resume();
	}

	public void destroy() {
		// The timer stops first, so no ProgressTask keeps posting updates after the web view is
		// released.
		stopProgress();
		webView.release();
	}

	public View getView() {
		return layout;
	}

	@Override
	public void onPageLoadStart() {
	}

	@Override
	public void dispatchPendingTask() {
		// Runs only for registered views that have a recorded task.
		if ((registered) && (pendingTask != null)) {
			String taskUrl = pendingTask.url;
			// Each literal "null" in a non-empty url is replaced with SdkConfig's placeholder
			// value; for example, a url ending in id=null ends in id= followed by that value.
			if ((!TextUtil.isEmpty(taskUrl)) && (pendingTask.url.contains("null")))
				taskUrl = pendingTask.url.replace("null", SdkConfig.getPlaceholderValue());
			// The runner receives this view and the rewritten url; the type and body stay in
			// pendingTask.
			TaskExecutor.getInstance().post(new PendingTaskRunner(this, taskUrl));
		}
	}

	@Override
	public void onClick(View view) {
		try {
			// Retry reloads straight on the web view, bypassing reload() and therefore its
			// deferral and its flag reset.
			if (view == buttonsView.getRetryButton()) {
				// With flag 0x40, each button press is also reported to ErrorActionTracker.
				if ((flags & 0x40) != 0)
					ErrorActionTracker.getInstance().onRetryClicked();
				webView.reload();
				buttonsView.setVisibility(View.GONE);
				webView.getCurrentView().setVisibility(View.VISIBLE);
			} else if (view == buttonsView.getSettingsButton()) {
				if ((flags & 0x40) != 0)
					ErrorActionTracker.getInstance().onSettingsClicked();
				SettingsLauncher.open(context);
			}
		} catch (Throwable throwable) {
		}
	}
}
