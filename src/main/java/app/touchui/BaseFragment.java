/*
 * Subclasses must set context before showMessage or setGuideText is called.
 */
package app.touchui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Base of the settings screens: keeps the context and the inflated root view, and shows the
 * guide text for colourable choices.
 */
public class BaseFragment extends Fragment {
    public Context context;
    public View rootView;

    public void showMessage(String message) {
        // The Toast is built on context, so a null context here fails.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void setGuideText(String text) {
        // Only forwards to showMessage, so the guide text appears as a short Toast.
        showMessage(text);
    }
}
