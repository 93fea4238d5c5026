// Stand-in for the Facebook SDK's GraphRequest, for the "me" path: it answers, on the main thread,
// the requested fields of the user that the access token was issued to (by the stand-in login
// screen, FacebookActivity); an unknown token or path gets no object.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    /** The users the stand-in login has issued tokens to, by token. */
    static final Map<String, JSONObject> USERS = new ConcurrentHashMap<>();

    public final AccessToken accessToken;
    public final String graphPath;
    private Bundle parameters;
    public final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod method, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.callback = callback;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        final GraphResponse response = execute();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(response));
        }
    }

    private GraphResponse execute() {
        JSONObject user = USERS.get(accessToken.token);
        if (user == null || !"me".equals(graphPath)) {
            return new GraphResponse(null);
        }
        String fields = parameters == null ? null : parameters.getString("fields");
        if (fields == null) {
            fields = "id,name";
        }
        JSONObject answer = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                String name = field.trim();
                if (user.has(name)) {
                    answer.put(name, user.get(name));
                }
            }
        } catch (JSONException e) {
            return new GraphResponse(null);
        }
        return new GraphResponse(answer);
    }
}
