/*
 * Mutable report record: the app and channel keys are fixed at construction and every other field
 * comes from a setter. toJson then flattens it all into one JSON object and nests the attachment
 * when one is set.
 */
package net.evlara.android.sdk.core.report.record;

import net.evlara.android.sdk.core.model.ReportExtra;

import org.json.JSONException;
import org.json.JSONObject;

/** One report: the keys of the app, what happened to which ad and where to report it. */
public class ReportRecord {
	private final String appKey;
	private final String channelKey;
	private String tag, extra, url, method, localId, remoteId;
	private int type, count;
	private ReportExtra attachment;

	public ReportRecord(String appKey, String channelKey) {
		this.appKey = appKey;
		this.channelKey = channelKey;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setLocalId(String localId) {
		this.localId = localId;
	}

	public void setRemoteId(String remoteId) {
		this.remoteId = remoteId;
	}

	public void setAttachment(ReportExtra attachment) {
		this.attachment = attachment;
	}

	public JSONObject toJson() {
		try {
			// Null string fields are dropped, since JSONObject.put removes a key for null. type
			// and count are always written, as 0 when never set.
			JSONObject json = new JSONObject().put("appKey", appKey).put("channelKey", channelKey)
					.put("tag", tag).put("extra", extra).put("url", url).put("method", method)
					.put("type", type).put("count", count).put("localId", localId).put("remoteId", remoteId);
			// The attachment becomes a nested object of data, type and enabled; enabled starts
			// true in ReportExtra.
			if (attachment != null)
				json.put("attachment", new JSONObject().put("data", attachment.data)
						.put("type", attachment.type).put("enabled", attachment.enabled));
			return json;
		} catch (JSONException e) {
			// put only throws for a null name or a non-finite number, which these literal keys and
			// values cannot supply, so the checked exception is rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}
}
