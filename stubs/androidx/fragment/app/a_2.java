// Stand-in for AndroidX fragment: obfuscated BackStackRecord (e = replace, c = addToBackStack, g = commit).
package androidx.fragment.app;

public class a_2 extends FragmentTransaction {
    public a_2(y_2 manager) {
        super(manager);
    }

    public void e(int containerId, Fragment fragment, String tag) {
        replace(containerId, fragment, tag);
    }

    public void c(String name) {
        addToBackStack(name);
    }

    public void g() {
        commit();
    }
}
