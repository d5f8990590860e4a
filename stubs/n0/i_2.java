// Stand-in for the R8 outline of Collection.removeIf (API 24).
package n0;

import java.util.Collection;
import java.util.function.Predicate;

/** Outlined API-24 call. */
public final class i_2 {
    public static boolean b(Collection collection, Predicate predicate) {
        return collection.removeIf(predicate);
    }
}
