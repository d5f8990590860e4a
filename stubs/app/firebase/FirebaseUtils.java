// Stand-in for Firebase: FirebaseApp, holding the application context.
package app.firebase;

import android.content.Context;

/**
 * The Firebase handle: the application context, set by initialize. getInstance works before
 * initialize (FirebaseMessaging is reached first).
 */
public final class FirebaseUtils {
    private static final FirebaseUtils instance = new FirebaseUtils();
    public volatile Context context;

    public static FirebaseUtils getInstance() {
        return instance;
    }

    public static synchronized void initialize(Context context) {
        if (context != null) {
            instance.context = context.getApplicationContext();
        }
    }
}
