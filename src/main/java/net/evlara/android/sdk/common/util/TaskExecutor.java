/*
 * Lazily creates one shared executor whose Handler is bound to the main looper, so posted
 * runnables run on the UI thread in post order.
 */
package net.evlara.android.sdk.common.util;

import android.os.Handler;
import android.os.Looper;

/** Runs the SDK's view work on the main thread. */
public final class TaskExecutor {
	private static TaskExecutor instance;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized TaskExecutor getInstance() {
		if (instance == null)
			instance = new TaskExecutor();
		return instance;
	}

	/**
	 * False when the runnable could not be queued, as when the looper is quitting.
	 */
	public boolean post(Runnable runnable) {
		return handler.post(runnable);
	}
}
