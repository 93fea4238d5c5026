package net.evlara.android.sdk.core.report.model.callback;

/** The report channel a web page view hands to its web view (the same role as the handlers'). */
public interface ReportChannel extends net.evlara.android.sdk.core.report.base.handler.ReportChannel {
}
