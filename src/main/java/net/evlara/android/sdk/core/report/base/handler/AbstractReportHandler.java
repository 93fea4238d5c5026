package net.evlara.android.sdk.core.report.base.handler;

import org.json.JSONObject;

/** Turns a JSON report into records, sends them through the channel and answers a response. */
public abstract class AbstractReportHandler {
	public abstract JSONObject handle(ReportChannel channel, ReportContext context, JSONObject content);
}
