// Stand-in for AndroidX fragment: obfuscated FragmentManager (D = findFragmentByTag).
package androidx.fragment.app;

public class y_2 extends FragmentManager {
    public y_2(FragmentActivity activity) {
        super(activity);
    }

    public Fragment D(String tag) {
        return findFragmentByTag(tag);
    }
}
