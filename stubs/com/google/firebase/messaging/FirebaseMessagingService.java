// Stand-in for Firebase Cloud Messaging: FirebaseMessagingService; nothing dispatches, a push arrives only when a test calls onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import messaging.PushMessage;

public abstract class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(PushMessage message) {
    }

    /** onNewToken(String). */
    public void e(String token) {
    }
}
