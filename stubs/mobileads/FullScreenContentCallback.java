// Stand-in for Google Mobile Ads: FullScreenContentCallback.
package mobileads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {}

    public void onAdDismissedFullScreenContent() {}
}
