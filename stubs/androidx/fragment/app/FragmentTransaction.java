// Stand-in for AndroidX fragment: FragmentTransaction (replace, back stack), committed at once.
package androidx.fragment.app;

public class FragmentTransaction {
    final FragmentManager manager;
    private int containerId;
    private Fragment fragment;
    private String tag, backStackName;

    public FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** Animations are not run here; the ids are ignored. */
    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return this;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment, String tag) {
        this.containerId = containerId;
        this.fragment = fragment;
        this.tag = tag;
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        backStackName = name == null ? "" : name;
        return this;
    }

    /**
     * The change runs at once here, unlike AndroidX, whose commit schedules it and only commitNow
     * runs it immediately.
     */
    public void commit() {
        manager.replace(containerId, fragment, tag, backStackName);
    }
}
