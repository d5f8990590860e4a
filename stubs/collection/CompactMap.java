// Stand-in for AndroidX collection: ArrayMap as RemoteMessage.getData() builds it.
package collection;

import java.util.HashMap;

public class CompactMap<K, V> extends HashMap<K, V> {
}
