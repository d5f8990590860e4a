// Stand-in for Glide: RequestBuilder (obfuscated name).
package com.bumptech.glide;

import android.content.Context;

public class f_2<T> extends RequestBuilder<T> {
    public f_2(b_2 glide, g requestManager, Class<T> resourceClass, Context context) {
        super(glide, requestManager, resourceClass, context);
    }
}
