// Stand-in for Firebase Cloud Messaging's client: it keeps the topics the app subscribes to (no
// push server is contacted). a() and d.n(step) are the obfuscated getInstance() and "run this
// step on the instance" that some callers use. Pushes reach the app through FirebaseMessagingService.
package com.google.firebase.messaging;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.ActivityEvent;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    public final Set<String> topics = new CopyOnWriteArraySet<>();
    public final Steps d = new Steps();

    public class Steps {
        public void n(ActivityEvent step) {
            step.then(FirebaseMessaging.this);
        }
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public static FirebaseMessaging a() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
