// Stand-in for Google Mobile Ads client registry (zzay): f = the instance, b = its client API.
package r4;

public class p_2 {
    public static final p_2 f = new p_2();
    public final Object b = new Object();
}
