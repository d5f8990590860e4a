// Stand-in for Play Core: its internal logger (decompiled under this colliding name).
package com.google.android.gms.internal.ads;

import android.util.Log;

public class ut {
    public final String tag;

    public ut(String tag) {
        this.tag = tag;
    }

    /** info. */
    public void f(String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    /** error. */
    public void c(String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }
}
