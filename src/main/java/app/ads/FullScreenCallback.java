/*
 * Logs when the ad appears, and on dismissal clears the manager's ad and requests the next one.
 */
package app.ads;

import android.util.Log;

import mobileads.FullScreenContentCallback;

/**
 * Watches a shown interstitial; once the user closes it the ad is spent, so the manager drops it
 * and loads the next one.
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    public final AdsManager manager;

    public FullScreenCallback(AdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.i("AdsManager", "onAdShowedFullScreenContent");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The spent ad is cleared before loadAd runs, so until the new load the manager holds no
        // ad rather than the one already used.
        manager.interstitialAd = null;
        manager.loadAd();
    }
}
