// Stand-in for AndroidX RecyclerView: binds every adapter row as a child view (no recycling, no drawing).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /**
     * The layout manager is dropped and rows always stack vertically as in a LinearLayout, whereas
     * AndroidX lays rows out through the layout manager.
     */
    public void setLayoutManager(LayoutManager layoutManager) {
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.a.recyclerView = this;
        }
        bindRows();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Creates and binds one holder per position and shows its item view. */
    @SuppressWarnings("unchecked")
    void bindRows() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.a(); i++) {
            a0_2 holder = adapter.e(this, adapter.c(i));
            adapter.d(holder, i);
            addView(holder.itemView);
        }
    }

    public abstract static class LayoutManager {
    }

    /** Adapter data observable: b() = notifyChanged. */
    public static class AdapterDataObservable {
        RecyclerView recyclerView;

        public void b() {
            if (recyclerView != null && recyclerView.adapter != null && recyclerView.adapter.a == this) {
                recyclerView.bindRows();
            }
        }
    }

    public abstract static class Adapter<VH extends a0_2> {
        public final AdapterDataObservable a = new AdapterDataObservable();

        /** getItemCount */
        public abstract int a();

        /** getItemViewType */
        public abstract int c(int position);

        /** onBindViewHolder */
        public abstract void d(VH holder, int position);

        /** onCreateViewHolder */
        public abstract VH e(RecyclerView parent, int viewType);
    }

    public abstract static class d_2<VH extends a0_2> extends Adapter<VH> {
    }

    /** ViewHolder */
    public abstract static class a0_2 {
        public final View itemView;

        public a0_2(View itemView) {
            this.itemView = itemView;
        }
    }
}
