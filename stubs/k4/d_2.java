// Stand-in for Google Mobile Ads AdLoader (native ads): a(request) = loadAd, which loads nothing.
package k4;

import android.content.Context;

public class d_2 {
    public d_2(Context context, r4.a3_2 adLoader) {
    }

    public void a(e_2 request) {
    }
}
