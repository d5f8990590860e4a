// Stand-in for AndroidX RecyclerView's LinearLayoutManager: rows are stacked by RecyclerView itself.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    /**
     * Both settings are ignored here.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
