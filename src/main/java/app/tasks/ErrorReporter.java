package app.tasks;

import android.util.Log;

/** Reports a failed Remote Config step and gives back an empty, completed result. */
public final class ErrorReporter {
    public static ConfigTask<Void> report(Exception error) {
        if (error != null) Log.e("FirebaseRemoteConfig", "Remote Config step failed", error);
        return ConfigTask.forResult(null);
    }
}
