/*
 * Robolectric tests of LockscreenService: once started, it posts a notification, and while it
 * runs, a screen-off broadcast starts LockScreenActivity. screen() sends a broadcast, idles the
 * main looper so the registered receivers run, and returns the next activity the application
 * started, or null if none.
 */
package com.quanedor.jesus.lockScreen.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.quanedor.jesus.Activity.MainActivity;
import com.quanedor.jesus.lockScreen.LockScreenActivity;

import config.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LockscreenServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent screen(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startPostsRunningNotificationThatOpensMainActivity() {
        // startCommand(0, 1) delivers a start with no flags and start id 1.
        Robolectric.buildService(LockscreenService.class).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is found by the id 9999 the service posts it under.
        Notification note = shadowOf(manager).getNotification(9999);
        assertEquals("Running", shadowOf(note).getContentText());
        assertEquals(AppSettings.NOTIFICATION_CHANNEL_ID, note.getChannelId());
        assertNotNull(manager.getNotificationChannel(AppSettings.NOTIFICATION_CHANNEL_ID));
        Intent open = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void screenOffBringsUpLockScreenWhileServiceRuns() {
        ServiceController<LockscreenService> service = Robolectric.buildService(LockscreenService.class).create().startCommand(0, 1);
        // A screen-on broadcast starts nothing.
        assertNull(screen(Intent.ACTION_SCREEN_ON));
        Intent lock = screen(Intent.ACTION_SCREEN_OFF);
        assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
        // An activity started from outside an activity must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        service.destroy();
        // After destroy, the receiver no longer answers, so screen-off starts nothing.
        assertNull(screen(Intent.ACTION_SCREEN_OFF));
    }
}
