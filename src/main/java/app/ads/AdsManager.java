/*
 * Loads one interstitial ad as soon as the manager is built, keeps it in interstitialAd and shows
 * it when showAd is called. On success the callback stores the ad and attaches a
 * FullScreenCallback that holds this manager. On failure it clears the field and may start another
 * load.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.quanedor.christmas.R;
import com.quanedor.jesus.application.QUANEDORApplication;

import config.AppSettings;
import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;
import mobileads.AdRequest;
import mobileads.LoadAdError;

public final class AdsManager {
    public InterstitialAd interstitialAd;
    public final Activity activity;

    public AdsManager(Activity activity) {
        this.activity = activity;
        loadAd();
    }

    public final void loadAd() {
        final AdRequest adRequest = AppSettings.buildAdRequest();
        InterstitialAd.load(activity.getApplicationContext(), activity.getResources().getString(R.string.institals), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("AdsManager", loadAdError.message);
                interstitialAd = null;
                if (AppSettings.shouldReloadAds(QUANEDORApplication.instance)) {
                    // Each failure starts a new load for as long as shouldReloadAds keeps
                    // returning true.
                    loadAd();
                }
            }

            @Override
            public final void onAdLoaded(Object ad) {
                final InterstitialAd loadedAd = (InterstitialAd) ad;
                interstitialAd = loadedAd;
                loadedAd.setFullScreenContentCallback(new FullScreenCallback(AdsManager.this));
                Log.i("AdsManager", "onAdLoaded");
            }
        });
    }

    public final void showAd() {
        // Does nothing while no ad is loaded, which includes the time after a failed load has
        // cleared the field.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }
}
