// Stand-in for Glide: the readable twin of b_2.
package com.bumptech.glide;

import android.content.Context;

public class Glide extends b_2 {
    public static g with(Context context) {
        return g(context);
    }
}
