/*
 * Robolectric checks that OpenActivity reads AppSettings.pushPackages, starts that package's
 * launch activity when it is installed, and finishes in every case.
 */
package com.quanedor.jesus.APKInstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import config.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenActivityTest {

    @Test
    public void opensTheNamedAppAndCloses() {
        AppSettings.pushPackages = "com.quanedor.christmas";
        OpenActivity activity = Robolectric.buildActivity(OpenActivity.class).setup().get();
        Intent launch = shadowOf(activity).getNextStartedActivity();
        // The launch intent for this app targets its Splash activity.
        assertEquals("com.quanedor.jesus.Activity.Splash", launch.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appNotInstalledOnlyCloses() {
        AppSettings.pushPackages = "com.not.installed";
        OpenActivity activity = Robolectric.buildActivity(OpenActivity.class).setup().get();
        // For an uninstalled package nothing is started, but the activity still finishes.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
