// Stand-in for AndroidX fragment: FragmentActivity, the host that owns one fragment manager.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    /** The one manager; getSupportFragmentManager() and h.i_2.A() both hand out this instance. */
    public final y_2 mFragments = new y_2(this);

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.dispatch(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFragments.dispatch(2);
    }

    @Override
    protected void onPause() {
        mFragments.dispatch(1);
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Fragments drop back to 0 here with no onStop call; AndroidX calls Fragment.onStop when
        // its host stops.
        mFragments.dispatch(0);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        if (!mFragments.popBackStackImmediate()) finish();
    }
}
