package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Stand-in for the viewability library's video event sender: each event is kept in events (as
 * "name" or "name payload") and published through the session's script bridge once it is ready.
 */
public class VideoEventSender {
    private final VideoAdSession session;
    public final List<String> events = new ArrayList<>();

    public VideoEventSender(VideoAdSession session) {
        this.session = session;
    }

    public void sendEvent(String name, JSONObject payload) {
        publish(payload == null ? name : name + " " + payload);
    }

    public void sendVolume(int volume) {
        publish("AdVolumeChange {\"volume\":" + volume + "}");
    }

    public void sendError(String message) {
        publish("AdError " + JSONObject.quote(message));
    }

    private void publish(String event) {
        events.add(event);
        SessionPublisher publisher = AdSessionRegistry.INSTANCE.publishers.get(session.sessionId);
        if (publisher instanceof ScriptSessionPublisher && ((ScriptSessionPublisher) publisher).injector.state == 2)
            ((ScriptSessionPublisher) publisher).injector.bridge.evaluateScript(
                    "avidBridge.publishVideoEvent(" + JSONObject.quote(event) + ");");
    }
}
