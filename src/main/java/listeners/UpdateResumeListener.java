/*
 * Success callback, run on resume with an update info object, that resumes a pending update.
 */
package listeners;

import android.content.IntentSender;

import com.quanedor.jesus.Activity.MainActivity;

/** On resume: an immediate update already in progress (availability 3) is resumed. */
public final class UpdateResumeListener implements c8.c_2 {
    public final MainActivity activity;

    public UpdateResumeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object result) {
        // The result is cast without a check, so it must be an r7.a_2.
        r7.a_2 info = (r7.a_2) result;
        if (info.a == 3) {
            try {
                activity.reviewManager.b(info, activity);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
