// Stand-in for Glide: DiskCacheStrategy (obfuscated name); a marker here.
package y2;

public class l_2 {
    /** ALL. */
    public static final l_2 a = new l_2();
}
