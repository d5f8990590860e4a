// Stand-in for the AndEngine-style engine: SmartList, an entity's child list.
package app.util;

import java.util.ArrayList;

public class ChildList<E> extends ArrayList<E> {
    public ChildList(int capacity) { super(capacity); }
}
