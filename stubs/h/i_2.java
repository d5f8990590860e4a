// Stand-in for AndroidX appcompat: AppCompatActivity (obfuscated name).
package h;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.y_2;

public class i_2 extends FragmentActivity {
    private AppCompatDelegate delegate;

    /** getSupportFragmentManager(). */
    public y_2 A() {
        return mFragments;
    }

    /** getDelegate(). */
    public AppCompatDelegate D() {
        if (delegate == null) delegate = new AppCompatDelegate(this);
        return delegate;
    }
}
