/*
 * Completion handler for an in-app review request; it keeps the activity and the object that is
 * handed the request's result.
 */
package listeners;

import android.util.Log;

import com.google.android.play.core.review.ReviewException;
import com.quanedor.jesus.Activity.MainActivity;

/**
 * Gets the in-app review request's result: with review info the review flow is launched; a failed
 * request (no Play Store) is logged and nothing is shown.
 */
public final class ReviewRequestListener implements c8.a_2 {
    public final MainActivity activity;
    public final z7.d_2 manager;

    public ReviewRequestListener(MainActivity activity, z7.d_2 manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void a(c8.m_2<?> task) {
        if (task.isSuccessful()) {
            manager.b(activity, task.getResult());
        } else {
            Exception e = task.getException();
            // Only a ReviewException carries an error code; any other exception, null included, is
            // logged with code 0.
            int code = e instanceof ReviewException ? ((ReviewException) e).getErrorCode() : 0;
            Log.w("ReviewRequestListener", "In-app review unavailable, error " + code, e);
        }
    }
}
