/*
 * Screen that unlocks one wallpaper, named by the img_name intent extra, in exchange for a
 * rewarded video. Once MobileAds initialization calls back, it shows the progress bar and starts
 * loading the rewarded ad with RewardLoadListener. The unlock button shows rewardedAd only when
 * there is a network and the field is set. The reward callback c() records the unlock in
 * WHITE_LIST and applies the image either to the lock screen or as the wallpaper, depending on
 * AppSettings.wallpaperTarget.
 */
package com.quanedor.jesus.Activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import c5.a_2;

import com.google.android.gms.ads.MobileAds;
import com.quanedor.christmas.R;

import k4.n_2;

import config.AppSettings;

import listeners.RewardLoadListener;
import app.settings.PreferenceStore;
import app.settings.SettingsManager;

public class UnlockWallpaperActivity extends Activity implements View.OnClickListener , n_2 {

    public final String tag = "UnlockWallpaperActivity";
    public ProgressBar progressBar;
    public TextView timeText;
    public Button unlockButton;
    public a_2 rewardedAd;
    public String imageName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unlock_activity_layout);

        // Only on API 26 is the orientation left unspecified; every other version is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {

            // Set the activity orientation to
            // unspecified orientation

            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            );
        } else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        imageName = getIntent().getStringExtra("img_name");
        Log.d("sam debug", "watch video to unlock " + imageName);

        unlockButton = findViewById(R.id.bt_unlock_now);
        unlockButton.setVisibility(View.INVISIBLE);

        unlockButton.setOnClickListener(this);

        timeText = findViewById(R.id.tv_time);

        ImageView close = findViewById(R.id.img_close);
        close.setOnClickListener(this);

        progressBar = findViewById(R.id.progressBar_ads);
        progressBar.setVisibility(View.GONE);
        // The progress bar stays hidden until this initialization callback runs and the load
        // begins.
        MobileAds.a(this, new p4.b_2() {
            @Override
            public final void a() {
                progressBar.setVisibility(View.VISIBLE);
                a_2.b(UnlockWallpaperActivity.this, getString(R.string.reward_interstital), AppSettings.buildAdRequest(), new RewardLoadListener(UnlockWallpaperActivity.this));
            }
        });

        timeText.setText("Watch video ads to unlock this wallpaper.");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.bt_unlock_now:
                // rewardedAd is never assigned in this class, so until something else sets it, a
                // tap shows the no-connection toast even when a network is available.
                if (AppSettings.isNetworkAvailable(this) && rewardedAd != null)
                    rewardedAd.d(this, this);
                else {
                    String toastText =  getResources().getString(R.string.noConnection);
                    Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public final void c() {
        progressBar.setVisibility(View.GONE);
        String newPics = SettingsManager.getInstance().getWhiteList() + "," + imageName;
        AppSettings.justUnlocked = true;
        PreferenceStore.getInstance().updateValue("WHITE_LIST", newPics);
        if (AppSettings.wallpaperTarget == 1) {
            PreferenceStore.getInstance().updateValue("LOCKSCREENIMAGE", imageName);
            AppSettings.lockScreenImage = imageName;
            SettingsManager.getInstance().applySetting(SettingsManager.SettingKey.LOCKSCREENIMAGE);
        }
        else
        {
            PreferenceStore.getInstance().updateValue("WALLPAPERIMAGE", imageName);
            AppSettings.currentWallpaper = imageName;
            SettingsManager.getInstance().applySetting(SettingsManager.SettingKey.WALLPAPERIMAGE);
        }
    }
}
