// Stand-in for Google Mobile Ads: AdView (obfuscated name); keeps its settings, loads no ad.
package k4;

import android.content.Context;
import android.widget.FrameLayout;

public class h_2 extends FrameLayout {
    public f_2 adSize;
    public e_2 lastRequest;

    public h_2(Context context) {
        super(context);
    }

    /**
     * The ad unit id is discarded.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    /** loadAd(AdRequest): no ad is served here. */
    public void a(e_2 request) {
        lastRequest = request;
    }

    /** destroy(): releases the banner; nothing is held here. */
    public void destroy() {
    }
}
