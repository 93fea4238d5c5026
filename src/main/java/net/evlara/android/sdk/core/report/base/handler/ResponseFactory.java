package net.evlara.android.sdk.core.report.base.handler;

import org.json.JSONException;
import org.json.JSONObject;

/** Answer of a report handler: 0 sent, 2 bad report, 3 channel failed, 4 unsupported. */
public final class ResponseFactory {
	private ResponseFactory() {
	}

	public static JSONObject create(int code) {
		try {
			return new JSONObject().put("code", code);
		} catch (JSONException e) {
			return null;
		}
	}
}
