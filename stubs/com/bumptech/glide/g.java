// Stand-in for Glide: RequestManager (obfuscated name).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

public class g {
    public final b_2 q;
    public final Context r;

    public g(b_2 glide, Context context) {
        q = glide;
        r = context;
    }

    /** asBitmap(). */
    public f_2<Bitmap> k() {
        // Glide's asBitmap also applies its bitmap decode option; this stub does not.
        return new f_2<>(q, this, Bitmap.class, r);
    }
}
