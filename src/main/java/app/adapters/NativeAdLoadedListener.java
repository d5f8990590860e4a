/*
 * Fills a native ad row once its ad arrives: a() looks up the template view inside the row view
 * given at construction, applies a styles object whose field a is a fresh ColorDrawable, then
 * passes the ad to that template view.
 */
package app.adapters;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.gms.internal.ads.yo;
import com.quanedor.christmas.R;

import n4.UnifiedNativeAd;

public final class NativeAdLoadedListener implements UnifiedNativeAd.a_2 {

    public final WallpaperListAdapter.AdHolder adHolder;
    public final View view;

    public NativeAdLoadedListener(WallpaperListAdapter.AdHolder adHolder, View view) {
        this.adHolder = adHolder;
        this.view = view;
    }

    @Override
    public void a(yo unifiedNativeAd) {
        adHolder.getClass();
        v3.a_2 styles = new v3.a_2();
        styles.a = new ColorDrawable();
        adHolder.templateView =  view.findViewById(R.id.my_template);
        adHolder.templateView.setStyles(styles);
        adHolder.templateView.setNativeAd(unifiedNativeAd);
    }
}
