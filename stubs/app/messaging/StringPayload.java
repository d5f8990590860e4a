// Stand-in for Firebase messaging: the continuation that subscribes a topic.
package app.messaging;

import com.google.firebase.messaging.SuccessContinuation;
import com.google.firebase.messaging.TopicsSubscriber;

/** Subscribes the push topic it carries once the topics subscriber is ready. */
public final class StringPayload implements SuccessContinuation {
    public final String topic;

    public StringPayload(String topic) {
        this.topic = topic;
    }

    @Override
    public void then(TopicsSubscriber subscriber) {
        subscriber.subscribeToTopic(topic);
    }
}
