// Stand-in for the Facebook SDK 3: FacebookAuthorizationException.
package com.facebook;

public class FacebookAuthorizationException extends RuntimeException {
}
