/*
 * Collects records in insertion order and serializes them as one JSON object with a batchId and a
 * records array of each record's JSON.
 */
package net.evlara.android.sdk.core.report.record;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Records sent together, under an optional batch id. */
public class ReportBatch {
	private String batchId;
	private final List<ReportRecord> records = new ArrayList<>();

	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}

	public void add(ReportRecord record) {
		records.add(record);
	}

	public JSONObject toJson() {
		JSONArray array = new JSONArray();
		for (ReportRecord r : records)
			array.put(r.toJson());
		try {
			// A null batchId leaves the key out of the JSON, because JSONObject.put removes a key
			// whose value is null.
			return new JSONObject().put("batchId", batchId).put("records", array);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
