/*
 * Drives the lock-screen settings screen inside MainActivity under Robolectric. It covers the
 * service checkbox, the message colour and size, the picture chooser, and the review that starts
 * LockScreenActivity. Results are observed through the started and stopped intents Robolectric
 * records and through the static AppSettings fields. tearDown resets those fields because they
 * outlive each test.
 */
package app.touchui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import afzkl.development.colorpickerview.view.ColorPanelView;
import app.settings.PreferenceStore;
import com.quanedor.christmas.R;
import com.quanedor.jesus.Activity.Imagerchooser;
import com.quanedor.jesus.Activity.MainActivity;
import com.quanedor.jesus.Activity.getColor;
import com.quanedor.jesus.lockScreen.LockScreenActivity;
import com.quanedor.jesus.lockScreen.utils.LockscreenService;
import config.AppSettings;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lock-screen settings, opened from the home screen's lock-screen button. */
@RunWith(RobolectricTestRunner.class)
public class LockscreenFragmentTest {
    private MainActivity activity;

    private void open() {
        // The first call builds the activity. Later calls press back to leave the screen and then
        // reopen it, so the screen is rebuilt and reads AppSettings, the store and the running
        // services again.
        if (activity == null) activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        else activity.onBackPressed();
        activity.findViewById(R.id.btLockscreen).performClick();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private Intent started() {
        // Robolectric hands out recorded intents in order, so each call returns the next activity
        // started since the last call.
        return shadowOf(activity).getNextStartedActivity();
    }

    @After
    public void tearDown() {
        // Resets the statics the tests change, so that each test starts from the same values.
        AppSettings.colorType12 = 0;
        AppSettings.messageTextSize = 20;
        AppSettings.lockscreenMessage = "";
    }

    @Test
    public void checkboxStartsAndStopsTheServiceAndShowsWhetherItRuns() {
        open();
        CheckBox box = view(R.id.checkBox_ls);
        // Unchecked at first, because no LockscreenService is reported running.
        assertFalse(box.isChecked());
        box.performClick();
        assertEquals(LockscreenService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        box.performClick();
        assertEquals(LockscreenService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());

        // Reports LockscreenService as running through the shadowed ActivityManager. Reopening
        // must then show the box checked, so its state comes from the running-service list and not
        // from the last click.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(activity, LockscreenService.class);
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setServices(Collections.singletonList(running));
        open();
        assertTrue(((CheckBox) view(R.id.checkBox_ls)).isChecked());
    }

    @Test
    public void messageColourComesFromThePickerAndIsKept() {
        open();
        view(R.id.button_change_color_ls).performClick();
        Intent picker = started();
        assertEquals(getColor.class.getName(), picker.getComponent().getClassName());
        // Type 12 pairs with colorType12, the field the picker sets.
        assertEquals(12, picker.getIntExtra("type", -1));
        AppSettings.colorType12 = 0xff336699; // what the picker stores on OK
        open();
        // When reopened, the panel shows the colour, and the screen has also written it to
        // COLOR_MSG.
        assertEquals(0xff336699, ((ColorPanelView) view(R.id.review_1)).getColor());
        assertEquals(0xff336699, PreferenceStore.getInstance().getInt("COLOR_MSG", 0));
    }

    @Test
    public void sizeSliderSetsTheMessageSize() {
        open();
        ((SeekBar) view(R.id.seek_msg_size)).setProgress(50);
        assertEquals(40, AppSettings.messageTextSize);
        open();
        // The reopened slider is set from messageTextSize, so it shows 40, not the 50 it was moved
        // to.
        assertEquals(40, ((SeekBar) view(R.id.seek_msg_size)).getProgress());
    }

    @Test
    public void sizeSliderAtItsLowEndStillGivesAVisibleSize() {
        open();
        ((SeekBar) view(R.id.seek_msg_size)).setProgress(1);
        assertEquals(1, AppSettings.messageTextSize);
    }

    @Test
    public void choosePictureOpensTheChooserForTheLockScreen() {
        open();
        view(R.id.Button_st_lss).performClick();
        Intent chooser = started();
        assertEquals(Imagerchooser.class.getName(), chooser.getComponent().getClassName());
        // from 1 opens the chooser for the lock-screen picture; the home screen's chooser uses 0.
        assertEquals(1, chooser.getIntExtra("from", -1));
    }

    @Test
    public void reviewKeepsTheMessageAndTheLockScreenShowsItInItsColourAndSize() {
        open();
        AppSettings.colorType12 = 0xff336699; // what the picker stores on OK
        ((SeekBar) view(R.id.seek_msg_size)).setProgress(30);
        ((EditText) view(R.id.editTextls)).setText("  Merry Christmas ");
        view(R.id.Button_review).performClick();
        // The spaces around the text are trimmed before it is stored.
        assertEquals("Merry Christmas", AppSettings.lockscreenMessage);
        Intent review = started();
        assertEquals(LockScreenActivity.class.getName(), review.getComponent().getClassName());
        // LockScreenActivity is built from the recorded intent, and the first child of its content
        // is the message view.
        ViewGroup content = Robolectric.buildActivity(LockScreenActivity.class, review).setup().get().findViewById(android.R.id.content);
        TextView message = (TextView) content.getChildAt(0);
        assertEquals("Merry Christmas", message.getText().toString());
        assertEquals(0xff336699, message.getCurrentTextColor());
        // getTextSize returns pixels, so the expected size is 24 scaled pixels times
        // scaledDensity; at a density of 2 that is 48.
        assertEquals(24 * activity.getResources().getDisplayMetrics().scaledDensity, message.getTextSize(), 0.01f);
        open();
        assertEquals("Merry Christmas", ((EditText) view(R.id.editTextls)).getText().toString());

        ((EditText) view(R.id.editTextls)).setText(" ");
        view(R.id.Button_review).performClick();
        content = Robolectric.buildActivity(LockScreenActivity.class, started()).setup().get().findViewById(android.R.id.content);
        // A message of only spaces trims to empty, and the lock screen then adds no message view
        // at all.
        assertEquals(0, content.getChildCount());
    }
}
