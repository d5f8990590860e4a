// Stand-in for the AndEngine-style engine (under an obfuscated name): EaseSineInOut, the ease singleton.
package com.google.android.gms.internal.ads;

public class y9_2 {
    public static y9_2 r;

    public float ease(float p) { return (float) (0.5 - 0.5 * Math.cos(Math.PI * p)); }
}
