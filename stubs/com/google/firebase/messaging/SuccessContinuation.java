// Stand-in for Firebase tasks: SuccessContinuation for the topics subscriber.
package com.google.firebase.messaging;

public interface SuccessContinuation {
    void then(TopicsSubscriber subscriber);
}
