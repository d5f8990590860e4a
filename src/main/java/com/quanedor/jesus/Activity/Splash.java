/*
 * Launch screen. onCreate starts the remote-config task and initializes MobileAds with
 * AdsInitListener. It increments the open counter and saves it as OPEN_TIMES, and starts
 * NetworkSyncTask only when a network is available. It then starts SplashThread with splashDelay
 * (800). onConsentUpdated sets AppSettings.consentRequired only for users in the EEA whose consent
 * status is UNKNOWN.
 */
package com.quanedor.jesus.Activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;

import listeners.AdsInitListener;
import listeners.SplashThread;
import task.NetworkSyncTask;
import app.task.RemoteConfigTask;

import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.MobileAds;
import com.quanedor.christmas.R;

import config.AppSettings;

import callbacks.Callback;
import callbacks.StatusListener;
import callbacks.Listener;

import app.settings.PreferenceStore;
import app.settings.SettingsManager;

public class Splash extends Activity implements Callback<Boolean>, StatusListener, Listener {
    public final int splashDelay = 800;
    public boolean consentRequired;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Started before super.onCreate, with this activity passed as both arguments.
        AsyncTask fetchRemoteConfig = new RemoteConfigTask(this, this);
        fetchRemoteConfig.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        super.onCreate(savedInstanceState);
        MobileAds.a(this, new AdsInitListener());

        // MainActivity reads this count: it requests a review on every fourth open and shows the
        // exit dialog only after the third.
        SettingsManager.getInstance().openTimes ++;
        PreferenceStore.getInstance().updateValue("OPEN_TIMES", SettingsManager.getInstance().openTimes);

        if (AppSettings.isNetworkAvailable(this)) {
            AsyncTask networkSyncTask = new NetworkSyncTask(this);
            networkSyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
        setContentView(R.layout.plash);
        new SplashThread(this, splashDelay).start();
    }

    @Override
    public final void onResult(Boolean value) {
    }

    @Override
    public final void onCompleted() {

    }

    @Override
    public final void onConsentUpdated() {
        if (AppSettings.userInEea && AppSettings.consentStatus == ConsentStatus.UNKNOWN)
            AppSettings.consentRequired = true;
        else
            AppSettings.consentRequired = false;
    }
}
