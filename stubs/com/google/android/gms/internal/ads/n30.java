// Stand-in for Google Mobile Ads internals: holder of the client utility singleton.
package com.google.android.gms.internal.ads;

public class n30 {
    public static final ko1 b = new ko1();
}
