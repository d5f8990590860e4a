// Stand-in for Google Mobile Ads internals: the ads client utility type (only referenced).
package com.google.android.gms.internal.ads;

public class ko1 {
}
