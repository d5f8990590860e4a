// Stand-in for Google Mobile Ads native-ad listener wrapper: no behaviour (nothing loads).
package com.google.android.gms.internal.ads;

public class dp {
    public dp(n4.UnifiedNativeAd.a_2 listener) {
    }
}
