// Stand-in for the Facebook SDK 3: UiLifecycleHelper; makes the (signed-out) active session, registers the status callback on it while resumed, and keeps dialog calls.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {
    private final Activity activity;
    private final Session.StatusCallback callback;
    public FacebookDialog.PendingCall pendingCall;

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (Session.getActiveSession() == null) {
            Session.setActiveSession(new Session(activity));
        }
    }

    public void onResume() {
        Session session = Session.getActiveSession();
        if (session != null && callback != null) {
            session.addCallback(callback);
        }
    }

    public void onPause() {
        Session session = Session.getActiveSession();
        if (session != null && callback != null) {
            session.removeCallback(callback);
        }
    }

    /** Nothing is held past onPause. */
    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * The result never reaches the active session here; the SDK's helper first passes it to
     * Session.onActivityResult.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback callback) {
        if (pendingCall != null && pendingCall.requestCode == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                callback.onComplete(pendingCall, data == null ? new Bundle() : data.getExtras());
            } else {
                callback.onError(pendingCall, new FacebookOperationCanceledException(), null);
            }
            pendingCall = null;
        }
    }

    public void trackPendingDialogCall(FacebookDialog.PendingCall call) {
        pendingCall = call;
    }
}
