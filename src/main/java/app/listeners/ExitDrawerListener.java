/*
 * Dialog button handler with the same steps as ExitDialogListener: it calls c() on the activity's
 * drawer_layout when n() is true, then calls finish() on the activity in every case.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.drawerlayout.widget.DrawerLayout;

import com.quanedor.christmas.R;
import com.quanedor.jesus.Activity.MainActivity;

public final class ExitDrawerListener implements android.content.DialogInterface.OnClickListener {

    public final MainActivity activity;
    public ExitDrawerListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        if(drawer.n())
            drawer.c();
        activity.finish();
    }
}
