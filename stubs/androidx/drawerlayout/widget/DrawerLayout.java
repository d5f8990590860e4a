// Stand-in for AndroidX drawerlayout: DrawerLayout, an open flag with listeners; lays out nothing.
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

    /** isDrawerOpen(START). */
    public boolean n() {
        return open;
    }

    /** openDrawer(START). */
    public void openDrawer() {
        if (open) return;
        open = true;
        if (J != null) for (DrawerListener l : new ArrayList<>(J)) l.onDrawerOpened(this);
    }

    /** closeDrawers(). */
    public void c() {
        if (!open) return;
        open = false;
        if (J != null) for (DrawerListener l : new ArrayList<>(J)) l.onDrawerClosed(this);
    }

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }
}
