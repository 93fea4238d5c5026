package net.evlara.android.sdk.core.report.model.callback;

import net.evlara.android.sdk.core.report.ReportResult;

/** A web page view as the context of its reports and of the request gate. */
public interface ReportContext extends net.evlara.android.sdk.core.report.base.handler.ReportContext {
	ReportResult clearWebHistory();

	boolean post(Runnable runnable);

	/** Runs the load that waited for the request gate. */
	void dispatchPendingTask();
}
