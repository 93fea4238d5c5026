package net.evlara.android.sdk.core.report;

/** Outcome of sending a report through a channel. */
public enum ReportResult {
	Success, Failed, UnSupport
}
