// Stand-in for Google Mobile Ads: InterstitialAd; load() serves no ad and never answers.
package interstitial;

import android.app.Activity;
import android.content.Context;

import mobileads.AdRequest;
import mobileads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    /** No ad network here: the request stays pending for good, so the callback is never called. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {}

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad full screen (nothing is drawn); closing it is the user's act. */
    public void show(Activity activity) {
        // Only the shown callback fires; this class never reports a dismissal.
        if (callback != null) callback.onAdShowedFullScreenContent();
    }
}
