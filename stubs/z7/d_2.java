// Stand-in for Play Core review: ReviewManager (obfuscated name).
package z7;

import android.app.Activity;

import com.google.android.play.core.review.ReviewException;

public class d_2 {
    public final g a;

    public d_2(g service) {
        a = service;
    }

    /** launchReviewFlow(Activity, ReviewInfo): without the Play Store it fails. */
    public c8.m_2<Void> b(Activity activity, Object reviewInfo) {
        c8.m_2<Void> task = new c8.m_2<>();
        task.setException(new ReviewException());
        return task;
    }
}
