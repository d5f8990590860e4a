/*
 * A Robolectric check of the notification screen. It shows the push message and a picture from the
 * app's data folder, and a tap on the picture routes to OpenActivity for this app.
 */
package com.quanedor.jesus.APKInstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanedor.christmas.R;

import java.io.File;

import config.AppSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
    /**
     * JUnit builds a new instance for each check, so this records the value present before the
     * check. tearDown puts it back.
     */
    final String wallpaper = AppSettings.currentWallpaper;
    File picture;

    @After
    public void tearDown() {
        if (picture != null) picture.delete();
        AppSettings.currentWallpaper = wallpaper;
    }

    @Test
    public void showsMessageAndPictureWhoseTapOpensOpenActivity() throws Exception {
        AppSettings.pushMessage = "Thank you for using the app";
        AppSettings.currentWallpaper = "push_test_current";
        // The file name comes from getImageFileName(), which is called only after currentWallpaper
        // has been set to the value used here.
        picture = new File("/data/data/com.quanedor.christmas/files/data/", AppSettings.getImageFileName());
        AutoPlayActivityTest.png(picture);
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();

        assertEquals("Thank you for using the app", ((TextView) activity.findViewById(R.id.tv_thank_you)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.imgview_dowloading_dialog_splash)).getDrawable());
        Intent open = AutoPlayActivityTest.click(activity, R.id.imgview_dowloading_dialog_splash);
        assertEquals(OpenActivity.class.getName(), open.getComponent().getClassName());
        // The tap also stores this app's own package as the one OpenActivity should launch.
        assertEquals("com.quanedor.christmas", AppSettings.pushPackages);
    }
}
