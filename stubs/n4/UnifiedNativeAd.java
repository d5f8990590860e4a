// Stand-in for Google Mobile Ads UnifiedNativeAd and its OnUnifiedNativeAdLoadedListener (a_2).
package n4;

public abstract class UnifiedNativeAd {
    public interface a_2 {
        void a(com.google.android.gms.internal.ads.yo unifiedNativeAd);
    }
}
