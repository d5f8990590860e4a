/*
 * Runs as a started, sticky service that registers a broadcast receiver for screen-on, screen-off
 * and boot-completed broadcasts and keeps a notification that opens MainActivity. onStartCommand
 * registers the receiver once and posts the notification again on every start, while onDestroy
 * unregisters the receiver.
 */
package com.quanedor.jesus.lockScreen.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.appcompat.widget.t1_2;
import androidx.appcompat.widget.w0_2;

import com.quanedor.christmas.R;
import com.quanedor.jesus.Activity.MainActivity;

import config.AppSettings;

public class LockscreenService extends Service {


    public LockscreenIntentReceiver lockscreenIntentReceiver;

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Exceptions, such as when onStartCommand never ran or its registration failed, are
            // printed and ignored.
            unregisterReceiver(lockscreenIntentReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only through start requests.
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        final IntentFilter theFilter = new IntentFilter(
                Intent.ACTION_SCREEN_ON);
        theFilter.addAction(Intent.ACTION_SCREEN_OFF);
        theFilter.addAction(Intent.ACTION_BOOT_COMPLETED);

        // A repeated start keeps the receiver the first start registered.
        if (lockscreenIntentReceiver == null) {
            lockscreenIntentReceiver = new LockscreenIntentReceiver();
            // If registration throws, the field stays set, so later starts do not try again.
            try {
                registerReceiver(lockscreenIntentReceiver, theFilter);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        PendingIntent contentIntent;
        // API 23 and above get FLAG_IMMUTABLE; with request code 0 and FLAG_UPDATE_CURRENT each
        // start reuses one pending intent for MainActivity and updates its extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }else {
            contentIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, MainActivity.class), 0);
        }
        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();

        bigTextStyle.bigText("Running");
        // Auto-cancel is off, so tapping the notification opens MainActivity without dismissing
        // it.
        final Notification.Builder notificationBuilder = new Notification.Builder(this)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setTicker(getResources().getString(R.string.app_name))
                .setAutoCancel(false)
                .setStyle(bigTextStyle)
                .setContentIntent(contentIntent)
                .setAutoCancel(false)
                .setContentText("Running");
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.drawable.ic_stat_lock);
            t1_2.d(notificationBuilder);
        } else {
            notificationBuilder.setSmallIcon(R.drawable.ic_stat_lock);
        }
        notificationBuilder.setContentIntent(contentIntent);
        // A fixed id means each start replaces the same notification instead of adding another.
        int notificationId = 9999;
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            w0_2.d(notificationBuilder);
        }
        final Notification note = notificationBuilder.build();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26 and above the channel from AppSettings is created before notify, so it exists
        // when the notification is posted.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 && notificationManager != null) {
            NotificationChannel notificationChannel = AppSettings.buildNotificationChannel();
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Send the notification.
        if (notificationManager != null) {
            notificationManager.notify(notificationId, note);
        }

        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again, possibly with a null intent, which this method does not read.
        return START_STICKY;
    }
}
