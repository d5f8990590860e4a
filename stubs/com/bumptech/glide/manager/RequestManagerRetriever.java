// Stand-in for Glide: RequestManagerRetriever, hands out request managers for an activity.
package com.bumptech.glide.manager;

import android.app.Activity;

import com.bumptech.glide.b_2;
import com.bumptech.glide.g;

public class RequestManagerRetriever {
    private final b_2 glide;

    public RequestManagerRetriever(b_2 glide) {
        this.glide = glide;
    }

    /** get(FragmentActivity). */
    public g d(Activity activity) {
        // Either method gives a new manager on each call; Glide keeps one per activity.
        return new g(glide, activity);
    }

    /** get(Activity). */
    public g b(Activity activity) {
        return new g(glide, activity);
    }
}
