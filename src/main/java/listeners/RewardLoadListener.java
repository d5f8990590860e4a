/*
 * Load callbacks for a rewarded ad that write directly into public fields of the unlock screen.
 */
package listeners;

import android.view.View;

import c5.a_2;
import c5.b_2;

import com.quanedor.jesus.Activity.UnlockWallpaperActivity;

/**
 * Hands the loaded rewarded ad to the unlock screen. Either way the spinner stops and the unlock
 * button shows; without an ad a tap on it tells the user there is no connection.
 */
public final class RewardLoadListener extends b_2 {
    public final UnlockWallpaperActivity activity;

    public RewardLoadListener(UnlockWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(a_2 rewardedAd) {
        activity.rewardedAd = rewardedAd;
        showButton();
    }

    @Override
    public void onAdFailedToLoad(String message) {
        // Clearing the field drops any ad from an earlier load, so the screen's null check
        // reflects only this attempt.
        activity.rewardedAd = null;
        showButton();
    }

    /**
     * GONE also frees the spinner's layout space, so the button takes its place.
     */
    private void showButton() {
        activity.progressBar.setVisibility(View.GONE);
        activity.unlockButton.setVisibility(View.VISIBLE);
    }
}
