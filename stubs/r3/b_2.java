// Stand-in for Glide: ApplicationVersionSignature (obfuscated name), its per-package key cache.
package r3;

import java.util.concurrent.ConcurrentHashMap;

public class b_2 {
    public static final ConcurrentHashMap a = new ConcurrentHashMap();
}
