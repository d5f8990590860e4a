// Stand-in for Google Mobile Ads RewardedAdLoadCallback: told whether a rewarded ad loaded.
package c5;

public abstract class b_2 {
    public void onAdLoaded(a_2 rewardedAd) {
    }

    public void onAdFailedToLoad(String message) {
    }
}
