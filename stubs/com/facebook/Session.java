// Stand-in for the Facebook SDK 3: Session, signed out (created, never opened, no permissions).
package com.facebook;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class Session {
    private static Session active;
    SessionState state = SessionState.CREATED;

    public Session(Context context) {
    }

    public static Session getActiveSession() {
        return active;
    }

    public static void setActiveSession(Session session) {
        active = session;
    }

    public List<String> getPermissions() {
        return new ArrayList<String>();
    }

    public boolean isOpened() {
        return state.isOpened();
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
