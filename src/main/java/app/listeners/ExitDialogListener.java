/*
 * Dialog button handler that finds drawer_layout in the held MainActivity, calls c() on it when
 * n() returns true, and then finishes the activity.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.drawerlayout.widget.DrawerLayout;

import com.quanedor.christmas.R;
import com.quanedor.jesus.Activity.MainActivity;

public final class ExitDialogListener implements android.content.DialogInterface.OnClickListener {
    public final MainActivity activity;
    public ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        if(drawer.n())
            drawer.c();
        // finish() runs whatever n() returned.
        activity.finish();
    }
}
