// Stand-in for Glide: RequestOptions under its readable name.
package request;

public class ImageOptions extends o3.e_2 {
    public o3.a_2 cacheStrategy(cache.CacheStrategy strategy) {
        return d(strategy);
    }
}
