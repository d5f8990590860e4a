// Stand-in for Glide: BaseRequestOptions (obfuscated name); options are taken, not acted on.
package o3;

public class a_2 {
    /** skipMemoryCache(boolean). */
    public a_2 m(boolean skip) {
        return this;
    }

    /** scaleOnlyTransform(DownsampleStrategy, Transformation, isTransformationRequired). */
    public a_2 i(f3.j_2 strategy, f3.r_2 transformation, boolean required) {
        return this;
    }

    /** diskCacheStrategy(DiskCacheStrategy). */
    public a_2 d(y2.l_2 strategy) {
        return this;
    }

    /** signature(Key). */
    public a_2 l(v2.e_2 key) {
        return this;
    }

    public a_2 override(int width, int height) {
        return this;
    }
}
