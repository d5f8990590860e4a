/*
 * Reacts to the screen-off broadcast by starting the lock screen activity; every other broadcast
 * action is ignored.
 */
package com.quanedor.jesus.lockScreen.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanedor.jesus.lockScreen.LockScreenActivity;

/**
 * Registered by LockscreenService: when the screen turns off, the lock screen is brought up so it
 * is the first thing shown when the screen turns on again.
 */
public class LockscreenIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            Intent lock = new Intent(context, LockScreenActivity.class);
            // A receiver's context is not an activity, so starting an activity from it needs the
            // new-task flag or the start fails.
            lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(lock);
        }
    }
}
