// Stand-in for Play Core app update: AppUpdateManager; without the Play Store every request fails.
package r7;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

public class b_2 {
    public b_2(Context context) {
    }

    /** getAppUpdateInfo(). */
    public c8.m_2 a() {
        c8.m_2<a_2> task = new c8.m_2<>();
        // This always fails; Play Core fails like this only without the Play Store.
        task.setException(new Exception("Install Error(-9): The Play Store app is either not installed or not the official version."));
        return task;
    }

    /** startUpdateFlowForResult(AppUpdateInfo, Activity). */
    public boolean b(a_2 info, Activity activity) throws IntentSender.SendIntentException {
        return false;
    }
}
