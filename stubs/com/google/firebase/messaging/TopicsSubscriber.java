// Stand-in for Firebase Cloud Messaging: TopicsSubscriber, with its task's onSuccessTask as then().
package com.google.firebase.messaging;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class TopicsSubscriber {
    /** Topics subscribed to (recorded; nothing is sent). */
    public final Set<String> topics = new CopyOnWriteArraySet<>();

    /** onSuccessTask(continuation): the subscriber is ready at once. */
    public void then(SuccessContinuation continuation) {
        // Runs at once on the caller's thread, unlike Task.
        continuation.then(this);
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
