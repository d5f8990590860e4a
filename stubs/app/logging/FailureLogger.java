// Stand-in for Play services Tasks: a failure listener that logs.
package app.logging;

import android.util.Log;

/** Failure step of a Remote Config task: logs the error. */
public final class FailureLogger {
    public void onFailure(Exception e) {
        Log.w("FirebaseRemoteConfig", "Remote Config step failed", e);
    }
}
