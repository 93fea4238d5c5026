// Stand-in for the Facebook SDK's adapter from a Graph request callback to a JSON-object callback
// (renamed GraphJsonCallback): hands the answer's JSON object to the listener.
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

public class GraphJsonCallback implements GraphRequest.Callback {
    public final GraphRequest.GraphJSONObjectCallback listener;

    public GraphJsonCallback(GraphRequest.GraphJSONObjectCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        listener.onCompleted(response.getJSONObject(), response);
    }
}
