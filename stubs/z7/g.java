// Stand-in for Play Core review: the review service client; no Play Store, so no connection.
package z7;

import android.content.Context;

import com.google.android.gms.internal.ads.ut;

public class g {
    public static final ut c = new ut("ReviewService");
    /** Service connection: null without the official Play Store. */
    public final x7.m_2 a;
    /** Package name. */
    public final String b;

    public g(Context context) {
        a = null;
        b = context.getPackageName();
    }
}
