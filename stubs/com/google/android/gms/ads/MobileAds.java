// Stand-in for Google Mobile Ads: MobileAds.initialize; reports completion on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    /** initialize(Context, OnInitializationCompleteListener). */
    public static void a(Context context, p4.b_2 listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(listener::a);
    }
}
