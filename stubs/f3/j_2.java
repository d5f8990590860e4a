// Stand-in for Glide: DownsampleStrategy (obfuscated name); a marker here.
package f3;

public class j_2 {
    /** FIT_CENTER. */
    public static final j_2 a = new j_2();
}
