// Stand-in for the Facebook SDK 3: FacebookOperationCanceledException.
package com.facebook;

public class FacebookOperationCanceledException extends RuntimeException {
}
