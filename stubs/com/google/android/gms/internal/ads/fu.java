// Stand-in for Google Mobile Ads mediation adapter creator: no behaviour.
package com.google.android.gms.internal.ads;

public class fu {
}
