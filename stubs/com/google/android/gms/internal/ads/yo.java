// Stand-in for Google Mobile Ads UnifiedNativeAd implementation: a.x() = destroy.
package com.google.android.gms.internal.ads;

public class yo extends n4.UnifiedNativeAd {
    public final a_2 a = new a_2();

    public static class a_2 {
        public void x() {
        }
    }
}
