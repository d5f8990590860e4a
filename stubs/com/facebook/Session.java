// Stand-in for the Facebook SDK 3: Session, signed out (created, no permissions; only a test, acting as the login, changes its state).
package com.facebook;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class Session {
    private static Session active;
    SessionState state = SessionState.CREATED;
    private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();

    public Session(Context context) {
    }

    public static Session getActiveSession() {
        return active;
    }

    public static void setActiveSession(Session session) {
        active = session;
    }

    public List<String> getPermissions() {
        // Always empty here, even when opened; the SDK returns the access token's permissions.
        return new ArrayList<String>();
    }

    public boolean isOpened() {
        return state.isOpened();
    }

    public void addCallback(StatusCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    /** Only a test calls this, acting as the login: the session takes the state and tells its callbacks. */
    public void changeState(SessionState newState, Exception exception) {
        state = newState;
        // Callbacks run at once on the caller's thread here; the SDK posts them through a handler.
        for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
            callback.call(this, newState, exception);
        }
    }

    /** Signed out: no login is shown, so nothing is granted. */
    public void requestNewPublishPermissions(NewPermissionsRequest request) {
    }

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static class NewPermissionsRequest {
        public NewPermissionsRequest(Activity activity, String... permissions) {
        }
    }
}
