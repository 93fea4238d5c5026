package net.evlara.android.sdk.core.report.base.handler;

/** The host a report comes from (for example a web page view). */
public interface ReportContext {
}
