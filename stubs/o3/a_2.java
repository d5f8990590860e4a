// Stand-in for Glide: BaseRequestOptions (obfuscated name); options are kept, not acted on.
package o3;

public class a_2 {
    public boolean skipMemoryCache;
    public int overrideWidth = -1, overrideHeight = -1;
    public y2.l_2 diskCacheStrategy = y2.l_2.a;
    public v2.e_2 signature;

    /** skipMemoryCache(boolean). */
    public a_2 m(boolean skip) {
        skipMemoryCache = skip;
        return this;
    }

    /** scaleOnlyTransform(DownsampleStrategy, Transformation, isTransformationRequired). */
    public a_2 i(f3.j_2 strategy, f3.r_2 transformation, boolean required) {
        return this;
    }

    /** diskCacheStrategy(DiskCacheStrategy). */
    public a_2 d(y2.l_2 strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    /** signature(Key). */
    public a_2 l(v2.e_2 key) {
        signature = key;
        return this;
    }

    public a_2 override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }
}
