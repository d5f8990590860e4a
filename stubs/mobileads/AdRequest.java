// Stand-in for Google Mobile Ads: com.google.android.gms.ads.AdRequest under its readable name (same as k4.e_2).
package mobileads;

import k4.e_2;

public class AdRequest extends e_2 {
    public AdRequest(e_2.a_2 builder) {
        super(builder);
    }
}
