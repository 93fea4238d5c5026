/*
 * Singleton counting Retry and Settings clicks on error views. Synchronized increments keep both
 * counts exact when clicks arrive from several threads.
 */
package net.evlara.android.sdk.core.ui.webview.listener;

/** Counts the actions taken on web error views. */
public final class ErrorActionTracker {
	private static final ErrorActionTracker instance = new ErrorActionTracker();
	private int retryClicks;
	private int settingsClicks;

	public static ErrorActionTracker getInstance() {
		return instance;
	}

	public synchronized void onRetryClicked() {
		retryClicks++;
	}

	public synchronized void onSettingsClicked() {
		settingsClicks++;
	}
}
