/*
 * Only logs a debug line when its callback a() is invoked.
 */
package listeners;

import android.util.Log;

/** Told when the Mobile Ads SDK has finished initialising. */
public final class AdsInitListener implements p4.b_2 {
    @Override
    public void a() {
        Log.d("app debug", "Mobile Ads initialized");
    }
}
