// Stand-in for Google Mobile Ads RewardedAd (c5.a_2): loading never yields an ad, so no reward is ever granted.
package c5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class a_2 {
    /** load: there is no ad to serve here, so the callback hears of a failure. */
    public static void b(Context context, String adUnitId, k4.e_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad("No fill."));
    }

    /** show */
    public abstract void d(Activity activity, k4.n_2 listener);
}
