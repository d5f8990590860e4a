// Stand-in for Play Core review: ReviewException (PLAY_STORE_NOT_FOUND).
package com.google.android.play.core.review;

public class ReviewException extends Exception {
    public ReviewException() {
        super("-1: Review Error(Play Store app is either not installed or not the official version).");
    }

    public int getErrorCode() {
        // Fixed -1 for every exception.
        return -1;
    }
}
