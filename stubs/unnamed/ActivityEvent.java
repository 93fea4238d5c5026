// Stand-in for Firebase messaging's topic-subscription step (renamed ActivityEvent): run on the
// FirebaseMessaging instance, it subscribes to its topic.
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public class ActivityEvent {
    public final String topic;

    public ActivityEvent(String topic) {
        this.topic = topic;
    }

    public void then(FirebaseMessaging messaging) {
        messaging.subscribeToTopic(topic);
    }
}
