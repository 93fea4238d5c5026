/*
 * Holds a named event with two JSON objects, params and extras, that callers fill one key at a
 * time.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class EventPayload {
    public String eventName;
    public String displayName;
    public JSONObject extras;
    public JSONObject params;

    public EventPayload(String eventName) {
        this.eventName = eventName;
        // displayName starts as the event name until a caller changes it.
        this.displayName = eventName;
        extras = new JSONObject();
        params = new JSONObject();
    }

    public void putParam(String key, Object param) {
        try {
            // JSONObject.put throws on a null key or a non-finite number; the error is printed and
            // that value is dropped.
            params.put(key, param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void putExtra(String key, Object param) {
        try {
            extras.put(key, param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
