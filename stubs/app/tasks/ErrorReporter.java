// Stand-in for Firebase Remote Config: its failure report.
package app.tasks;

import android.util.Log;

/** Reports a failed Remote Config step. */
public final class ErrorReporter {
    public static void report(Exception error) {
        if (error != null) Log.e("FirebaseRemoteConfig", "Remote Config step failed", error);
    }
}
