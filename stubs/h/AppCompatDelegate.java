// Stand-in for AndroidX appcompat: AppCompatDelegate, only the support action bar.
package h;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatDelegate {
    public final Activity activity;

    public AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    /** setSupportActionBar(Toolbar): the toolbar becomes the window's action bar. */
    public void x(Toolbar toolbar) {
        // Sets the platform action bar, unlike appcompat.
        activity.setActionBar(toolbar);
    }
}
