// Stand-in for Glide: the Glide singleton (obfuscated name), entry to request managers.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public class b_2 {
    static b_2 glide;

    /** Glide.get(context). */
    public static synchronized b_2 c(Context context) {
        if (glide == null) glide = new Glide();
        return glide;
    }

    /** getRetriever(context). */
    public static RequestManagerRetriever d(Context context) {
        // A new retriever on each call here; Glide keeps one in its singleton.
        return new RequestManagerRetriever(c(context));
    }

    /** Glide.with(context). */
    public static g g(Context context) {
        return new g(c(context), context);
    }

    /** clearMemory(): nothing is cached here. */
    public void b() {
    }
}
