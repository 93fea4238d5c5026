/*
 * Singleton gate: web page views register as report contexts, and opening the gate asks each
 * registered context to run its deferred load.
 */
package net.evlara.android.sdk.core.ui.webview.listener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.evlara.android.sdk.core.report.model.callback.ReportContext;

/** Holds web loads back until the offers session is open, then dispatches them. */
public final class RequestGate {
	private static final RequestGate instance = new RequestGate();
	/**
	 * Copy-on-write, so setReady can iterate while another thread registers.
	 */
	private final List<ReportContext> contexts = new CopyOnWriteArrayList<>();
	private volatile boolean ready;

	public static RequestGate getInstance() {
		return instance;
	}

	public void register(ReportContext context) {
		contexts.add(context);
	}

	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
		// Closing only clears the flag; contexts stay registered and are dispatched again on every
		// later open.
		if (ready)
			for (ReportContext context : contexts)
				context.dispatchPendingTask();
	}
}
