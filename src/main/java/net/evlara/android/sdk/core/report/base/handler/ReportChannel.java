package net.evlara.android.sdk.core.report.base.handler;

import net.evlara.android.sdk.core.report.ReportResult;
import net.evlara.android.sdk.core.report.record.ReportBatch;
import net.evlara.android.sdk.core.report.record.ReportRecord;

/** Where reports go: an endpoint and the keys that sign each record. */
public interface ReportChannel {
	String getEndpoint();

	String getAppKey();

	String getChannelKey();

	ReportResult send(ReportRecord record);

	ReportResult send(ReportBatch batch);
}
