// Stand-in for Firebase Cloud Messaging: FirebaseMessaging; topic subscriptions are only recorded.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    /** The token/topic store, set with the first instance. */
    public static a_2 n;
    private static FirebaseMessaging instance;
    /** The topics-subscriber task (subscribeToTopic is inlined as j.then(continuation)). */
    public final TopicsSubscriber j = new TopicsSubscriber();

    /** getInstance(FirebaseApp); works before the app is initialised. */
    public static synchronized FirebaseMessaging getInstance(Object firebaseApp) {
        // The app argument is ignored; one instance serves every call.
        if (instance == null) {
            n = new a_2();
            instance = new FirebaseMessaging();
        }
        return instance;
    }
}
