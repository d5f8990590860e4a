// Stand-in for AndroidX drawerlayout: DrawerLayout, an open flag with listeners; the drawer child
// (the one with a layout_gravity) is shown only while open.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {
    /** mListeners, created lazily by callers. */
    public List<DrawerListener> J;
    private boolean open;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showDrawer();
    }

    private void showDrawer() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).gravity != LayoutParams.UNSPECIFIED_GRAVITY)
                child.setVisibility(open ? VISIBLE : INVISIBLE);
        }
    }

    /** isDrawerOpen(START). */
    public boolean n() {
        return open;
    }

    /** openDrawer(START). */
    public void openDrawer() {
        if (open) return;
        open = true;
        showDrawer();
        // Passes the layout itself to listeners; the library passes the drawer child view.
        if (J != null) for (DrawerListener l : new ArrayList<>(J)) l.onDrawerOpened(this);
    }

    /** closeDrawers(). */
    public void c() {
        if (!open) return;
        open = false;
        showDrawer();
        if (J != null) for (DrawerListener l : new ArrayList<>(J)) l.onDrawerClosed(this);
    }

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }
}
