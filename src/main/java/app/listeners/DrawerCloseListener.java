/*
 * Dialog button handler that finds drawer_layout in the held MainActivity and calls c() on it only
 * when n() returns true; it ignores the dialog and which button was clicked.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.drawerlayout.widget.DrawerLayout;

import com.quanedor.christmas.R;
import com.quanedor.jesus.Activity.MainActivity;

public final class DrawerCloseListener implements android.content.DialogInterface.OnClickListener {

    public final MainActivity activity;
    public DrawerCloseListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        if(drawer.n())
            drawer.c();
    }
}
