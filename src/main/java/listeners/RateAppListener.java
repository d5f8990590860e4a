/*
 * Dialog click handler that opens the app's own store listing, found by its package name.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quanedor.jesus.Activity.MainActivity;

/** Exit dialog's Rate button: opens the app's store page, in the web when no store app exists. */
public final class RateAppListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RateAppListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String packageName = activity.getPackageName();
        try {
            // Tries the store app's market scheme first; when no activity handles it, the same
            // listing opens over https in a browser. The button argument is ignored, so every
            // button wired to this listener behaves the same.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
