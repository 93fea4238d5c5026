/*
 * Sends report records and batches over HTTP. Both send overloads serialize to JSON and share
 * post, which writes the body as UTF-8 in a POST request and maps the response status to a
 * ReportResult. The endpoint and keys are fixed at construction. send itself does not add the
 * keys; callers read them through the getters. Network work happens in the calling thread.
 */
package net.evlara.android.sdk.core.report.base.handler;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.evlara.android.sdk.core.report.ReportResult;
import net.evlara.android.sdk.core.report.record.ReportBatch;
import net.evlara.android.sdk.core.report.record.ReportRecord;

import org.json.JSONObject;

/** Posts each record or batch as JSON to an http(s) endpoint; call it off the main thread. */
public class HttpReportChannel implements ReportChannel {
	private final String endpoint;
	private final String appKey;
	private final String channelKey;

	public HttpReportChannel(String endpoint, String appKey, String channelKey) {
		this.endpoint = endpoint;
		this.appKey = appKey;
		this.channelKey = channelKey;
	}

	@Override
	public String getEndpoint() {
		return endpoint;
	}

	@Override
	public String getAppKey() {
		return appKey;
	}

	@Override
	public String getChannelKey() {
		return channelKey;
	}

	@Override
	public ReportResult send(ReportRecord record) {
		return post(record.toJson());
	}

	@Override
	public ReportResult send(ReportBatch batch) {
		return post(batch.toJson());
	}

	private ReportResult post(JSONObject json) {
		// Only http and https URLs are sent; any other scheme gives UnSupport without opening a
		// connection.
		if (!endpoint.startsWith("http://") && !endpoint.startsWith("https://"))
			return ReportResult.UnSupport;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(endpoint).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(json.toString().getBytes(StandardCharsets.UTF_8));
			}
			// getResponseCode waits for the server's reply. Any 2xx, for example 204, is Success;
			// 302 or 500 give Failed.
			int code = conn.getResponseCode();
			conn.disconnect();
			return code >= 200 && code < 300 ? ReportResult.Success : ReportResult.Failed;
		} catch (Exception e) {
			// Any I/O or malformed URL error inside the try becomes Failed rather than an
			// exception.
			return ReportResult.Failed;
		}
	}
}
