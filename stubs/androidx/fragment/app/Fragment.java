// Stand-in for AndroidX fragment: Fragment, lifecycle under its real and its obfuscated names.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** mHost: the activity while attached. */
    public Object I;
    /** mAdded. */
    public boolean A;
    /** mCalled, under both spellings. */
    public boolean S, mCalled;
    public View mView;
    int containerId, state;
    String tag;

    public void onAttach(Context context) { J(context); }
    public void J(Context context) {}
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return L(inflater, container, savedInstanceState);
    }
    public View L(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }
    public void onViewCreated(View view) { U(view); }
    public void U(View view) {}
    public void onStart() {}
    /**
     * Leaves mCalled false; the library's onStart and onResume set it to true.
     */
    public void onResume() { Q(); }
    public void Q() {}

    public final FragmentActivity getActivity() { return (FragmentActivity) I; }
    public final FragmentActivity requireActivity() {
        if (I == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return (FragmentActivity) I;
    }
    /**
     * Treats the host as the context; the library's host is a separate object that is asked for
     * the context.
     */
    public Context getContext() { return (Context) I; }
    public Context z() { return getContext(); }
    public final Resources getResources() { return requireActivity().getResources(); }
    public void startActivity(Intent intent) { requireActivity().startActivity(intent); }
}
