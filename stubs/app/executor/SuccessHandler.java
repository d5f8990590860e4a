// Stand-in for Firebase Remote Config: its success step.
package app.executor;

import android.util.Log;

/** Success step after Remote Config values were stored: logs the stored set. */
public enum SuccessHandler {
    INSTANCE;

    public void onSuccess(Object result) {
        Log.d("FirebaseRemoteConfig", "Stored " + result);
    }
}
