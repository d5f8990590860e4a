// Stand-in for Google Mobile Ads logger: e = error, h = warning, both to logcat.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class s30 {
    public static void e(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void h(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
