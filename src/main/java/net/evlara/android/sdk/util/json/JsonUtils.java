/*
 * Lenient readers that return the default instead of throwing when the container is null or the
 * key or index has no usable value.
 */
package net.evlara.android.sdk.util.json;

import org.json.JSONArray;
import org.json.JSONObject;

/** Null-safe JSON reads: a missing object, key or wrong type gives the default. */
public final class JsonUtils {
	private JsonUtils() {
	}

	public static String getString(JSONObject json, String key, String def) {
		try {
			// isNull is true for a missing key and for JSON null; getString coerces other values
			// to text, so 7 becomes "7".
			return json == null || json.isNull(key) ? def : json.getString(key);
		} catch (Exception e) {
			return def;
		}
	}

	public static int getInt(JSONObject json, String key, int def) {
		try {
			// getInt coerces as well: "12" gives 12 and 3.9 gives 3, while "abc" throws and yields
			// def.
			return json == null || json.isNull(key) ? def : json.getInt(key);
		} catch (Exception e) {
			return def;
		}
	}

	public static JSONObject getJSONObject(JSONObject json, String key, JSONObject def) {
		Object value = json == null ? null : json.opt(key);
		// No coercion here: a string holding JSON text still gives def.
		return value instanceof JSONObject ? (JSONObject) value : def;
	}

	public static JSONObject getJSONObject(JSONArray array, int index, JSONObject def) {
		// opt returns null for an out-of-range index, so -1 or an index past the end gives def.
		Object value = array == null ? null : array.opt(index);
		return value instanceof JSONObject ? (JSONObject) value : def;
	}

	public static JSONArray getJSONArray(JSONObject json, String key, JSONArray def) {
		Object value = json == null ? null : json.opt(key);
		return value instanceof JSONArray ? (JSONArray) value : def;
	}
}
