// Stand-in for Google Mobile Ads: AdSize (obfuscated name).
package k4;

public class f_2 {
    /** INVALID. */
    public static final f_2 i = new f_2(0, 0);
    /** The preset used when display metrics are missing (INVALID-sized adaptive size). */
    public static final f_2 k = new f_2(0, 0);
    public final int height;
    /** isAnchoredAdaptive flag. */
    public boolean d;

    public f_2(int width, int height) {
        // Width is dropped; only height is kept.
        this.height = height;
    }
}
