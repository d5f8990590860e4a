// Stand-in for Google Mobile Ads: InterstitialAdLoadCallback (onAdLoaded takes the ad as Object).
package interstitial;

import mobileads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(Object ad) {}

    public void onAdFailedToLoad(LoadAdError error) {}
}
