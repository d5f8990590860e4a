// Stand-in for AndroidX fragment: FragmentManager, synchronous, with tags and a back stack.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    final FragmentActivity activity;
    /** Fragments currently shown, in order of adding. */
    final ArrayList<Fragment> added = new ArrayList<>();
    /** Each entry: {container id, fragment shown, fragments it replaced}. */
    final ArrayList<Object[]> backStack = new ArrayList<>();
    /** How far the host has come: 0 created, 1 started, 2 resumed. */
    int state;

    public FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Called by the host as it starts, resumes, pauses and stops. */
    void dispatch(int newState) {
        state = newState;
        for (Fragment f : new ArrayList<>(added)) moveTo(f, newState);
    }

    /**
     * Only upward moves run a callback: going down to 1 or 0 calls neither onPause nor onStop,
     * unlike AndroidX, which calls both.
     */
    private static void moveTo(Fragment f, int target) {
        if (f.state < 1 && target >= 1) f.onStart();
        if (f.state < 2 && target >= 2) f.onResume();
        f.state = target;
    }

    public FragmentTransaction beginTransaction() {
        return new a_2((y_2) this);
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) return null;
        for (Fragment f : added) if (tag.equals(f.tag)) return f;
        for (Object[] e : backStack) for (Fragment f : (ArrayList<Fragment>) e[2]) if (tag.equals(f.tag)) return f;
        return null;
    }

    /** Undoes the last transaction put on the back stack; false when the stack is empty. */
    public boolean popBackStackImmediate() {
        if (backStack.isEmpty()) return false;
        Object[] e = backStack.remove(backStack.size() - 1);
        remove((Fragment) e[1], true);
        for (Fragment f : (ArrayList<Fragment>) e[2]) add((Integer) e[0], f, f.tag);
        return true;
    }

    void replace(int containerId, Fragment fragment, String tag, String backStackName) {
        ArrayList<Fragment> old = new ArrayList<>();
        for (Fragment f : new ArrayList<>(added)) {
            if (f.containerId == containerId && f != fragment) {
                remove(f, backStackName == null && !inBackStack(f));
                old.add(f);
            }
        }
        if (backStackName != null) backStack.add(new Object[] {containerId, fragment, old});
        if (!added.contains(fragment)) add(containerId, fragment, tag);
    }

    private boolean inBackStack(Fragment fragment) {
        for (Object[] e : backStack) if (((ArrayList<Fragment>) e[2]).contains(fragment)) return true;
        return false;
    }

    /**
     * Fragments get onAttach, onCreateView and onViewCreated here but never onCreate,
     * onDestroyView or onDestroy, which AndroidX calls around these same steps.
     */
    private void add(int containerId, Fragment f, String tag) {
        ViewGroup container = activity.findViewById(containerId);
        if (container == null)
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId) + " for fragment " + f);
        f.containerId = containerId;
        f.tag = tag;
        if (f.I == null) {
            f.I = activity;
            f.onAttach(activity);
        }
        f.A = true;
        added.add(f);
        f.mView = f.onCreateView(activity.getLayoutInflater(), container, null);
        if (f.mView != null) {
            container.addView(f.mView);
            f.onViewCreated(f.mView);
        }
        moveTo(f, state);
    }

    private void remove(Fragment f, boolean destroy) {
        moveTo(f, 0);
        if (f.mView != null) {
            ((ViewGroup) f.mView.getParent()).removeView(f.mView);
            f.mView = null;
        }
        f.A = false;
        added.remove(f);
        if (destroy) f.I = null;
    }
}
