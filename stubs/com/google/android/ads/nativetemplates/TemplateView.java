// Stand-in for Google native templates TemplateView: keeps the ad (s), draws nothing.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.yo;

public class TemplateView extends FrameLayout {
    public yo s;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the real template applies the styles to its views.
     */
    public void setStyles(v3.a_2 styles) {
    }

    public void setNativeAd(yo nativeAd) {
        this.s = nativeAd;
    }
}
