// Stand-in for AndroidX appcompat: ActionBarDrawerToggle (obfuscated name), for a toolbar.
package h;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class c_2 implements DrawerLayout.DrawerListener {
    /** Delegate. */
    public final a_2 a;
    public final DrawerLayout b;
    /** The slider drawable. */
    public Drawable c = new ColorDrawable();
    /** Open / close content-description ids; 0 = none. */
    public int d, e;
    /** Warned once. */
    public boolean f;

    public c_2(Activity activity, DrawerLayout drawer, Toolbar toolbar) {
        a = new a_2(toolbar);
        b = drawer;
        toolbar.setNavigationOnClickListener(v -> {
            if (b.n()) b.c();
            else b.openDrawer();
        });
    }

    /** setPosition(float): the indicator is drawn by nothing here. */
    public void e(float position) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Only the icon and description change; no arrow is animated.
        a.e(c, e);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        a.e(c, d);
    }

    /** Delegate for a toolbar. */
    public static class a_2 {
        final Toolbar toolbar;

        a_2(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** isNavigationVisible(). */
        public boolean a() {
            return true;
        }

        /** setActionBarUpIndicator(Drawable, contentDescriptionRes). */
        public void e(Drawable indicator, int contentDescription) {
            toolbar.setNavigationIcon(indicator);
            // An id of 0 leaves the previous description in place.
            if (contentDescription != 0) toolbar.setNavigationContentDescription(contentDescription);
        }
    }
}
