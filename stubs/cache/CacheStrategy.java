// Stand-in for Glide: DiskCacheStrategy under its readable name.
package cache;

public class CacheStrategy extends y2.l_2 {
    public static final CacheStrategy DEFAULT = new CacheStrategy();
}
