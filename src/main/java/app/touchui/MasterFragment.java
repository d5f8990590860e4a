/*
 * Builds the main menu screen of the live wallpaper settings UI. onCreateView inflates the layout
 * and U looks up and wires its buttons. Each settings button swaps a configuration fragment into
 * R.id.flContent with slide animations and a back-stack entry, and most then show an ad. onResume
 * decides whether the lockscreen button and the apply button are shown, using the SDK level,
 * whether a WallpaperService instance exists and whether a system package is installed. If the
 * shared wallpaper list is still empty, U also starts a DataLoadTask with this fragment as its
 * callback.
 */
package app.touchui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ads.AdsManager;
import app.callback.Callback;
import config.AppSettings;
import app.task.DataLoadTask;
import com.quanedor.christmas.R;
import com.quanedor.jesus.Activity.Imagerchooser;
import com.quanedor.jesus.WallpaperService;
import com.quanedor.jesus.application.QUANEDORApplication;

public class MasterFragment extends BaseFragment implements View.OnClickListener, Callback<Boolean> {

  public Button applyButton;

  public Button lockscreenButton;
  public View masterView;
  public AdsManager adsManager;

  public MasterFragment() {
  }

  /**
   * adsManager is assigned here; a fragment built with the no-arg constructor gets it in onAttach.
   * context starts as the application context; onAttach later replaces it.
   */
  public MasterFragment(Activity activity) {
    this.context = QUANEDORApplication.appContext;
    adsManager = new AdsManager(activity);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
    if (adsManager == null) {
      // The cast means the host context must be an Activity; any other context throws
      // ClassCastException here.
      adsManager = new AdsManager((Activity) context);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    masterView = inflater.inflate(R.layout.fragment_master, container, false);
    return masterView;
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();
    // On API 27 and above, the button is hidden only while no WallpaperService instance exists,
    // and otherwise its visibility is left as it was. Below API 27 it is always shown.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
      if (WallpaperService.instance == null) {
        lockscreenButton.setVisibility(View.GONE);
      }
    } else {
      lockscreenButton.setVisibility(View.VISIBLE);
    }
    // Starts true and is cleared when the package lookup throws, returns null, or fails the flag
    // test below.
    boolean systemServiceInstalled = true;
    try {
      PackageInfo packageInfo = this.context.getPackageManager()
          .getPackageInfo("android.service.wallpaper.WallpaperService", PackageManager.GET_ACTIVITIES);
      // counts only when installed as a system app (FLAG_SYSTEM | FLAG_UPDATED_SYSTEM_APP)
      if (packageInfo == null || (packageInfo.applicationInfo.flags & 0x81) == 0) {
        systemServiceInstalled = false;
      }
    } catch (PackageManager.NameNotFoundException e) {
      systemServiceInstalled = false;
    }
    // This block runs after the SDK check, so when the package counts as installed it overrides
    // that decision: the lockscreen button becomes a visible "Start" button and the apply button
    // is hidden.
    if (systemServiceInstalled) {
      lockscreenButton.setVisibility(View.VISIBLE);
      lockscreenButton.setText("Start");
      applyButton.setVisibility(View.GONE);
    }
  }

  @Override
  public void U(View view) {
    // onResume dereferences lockscreenButton, so this lookup must run before the first onResume.
    // All lookups go through masterView, so onCreateView must run first.
    applyButton = masterView.findViewById(R.id.btApply);
    applyButton.setOnClickListener(this);
    masterView.findViewById(R.id.bt_choose_lwp).setOnClickListener(this);
    lockscreenButton = masterView.findViewById(R.id.btLockscreen);
    lockscreenButton.setOnClickListener(this);
    masterView.findViewById(R.id.btTouch).setOnClickListener(this);
    masterView.findViewById(R.id.btEffect).setOnClickListener(this);
    masterView.findViewById(R.id.btParticle).setOnClickListener(this);
    masterView.findViewById(R.id.btSensor).setOnClickListener(this);
    masterView.findViewById(R.id.btAuto).setOnClickListener(this);
    masterView.findViewById(R.id.btMore).setOnClickListener(this);

    // The load starts only while the static list is empty, so returning to this screen after a
    // successful load starts no second task. The empty String array means the task gets no
    // parameters.
    if (AppSettings.wallpaperItems.size() == 0) {
      (new DataLoadTask(this.context, this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
  }

  @Override
  public void onStarted() {}

  @Override
  public void onClick(View v) {
    // One transaction is prepared for every click. The branches that launch an activity never
    // commit it.
    FragmentManager manager = this.requireActivity().getSupportFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
    switch (v.getId()) {
      case R.id.btEffect:
        transaction.replace(R.id.flContent, new EffectConfigFragment(this.context), null);
        transaction.addToBackStack(EffectConfigFragment.class.getName());
        transaction.commit();
        // An ad follows each committed config screen and the image chooser. The More and Apply
        // buttons show none.
        adsManager.showAd();
        break;
      case R.id.btTouch:
        transaction.replace(R.id.flContent, new TouchConfigFragment(this.context), null);
        transaction.addToBackStack(TouchConfigFragment.class.getName());
        transaction.commit();
        adsManager.showAd();
        break;
      case R.id.btLockscreen:
        transaction.replace(R.id.flContent, new LockscreenFragment(this.context), null);
        transaction.addToBackStack(LockscreenFragment.class.getName());
        transaction.commit();
        adsManager.showAd();
        break;
      case R.id.btParticle:
        transaction.replace(R.id.flContent, new ParticleConfigFragment(this.context), null);
        transaction.addToBackStack(ParticleConfigFragment.class.getName());
        transaction.commit();
        adsManager.showAd();
        break;
      case R.id.btSensor:
        transaction.replace(R.id.flContent, new SensorConfigFragment(this.context), null);
        transaction.addToBackStack(SensorConfigFragment.class.getName());
        transaction.commit();
        adsManager.showAd();
        break;
      case R.id.btAuto:
        transaction.replace(R.id.flContent, new AutoChangeBgFragment(this.context), null);
        transaction.addToBackStack(AutoChangeBgFragment.class.getName());
        transaction.commit();
        adsManager.showAd();
        break;
      case R.id.bt_choose_lwp:
        Intent gotoImageChooser = new Intent(getContext(), Imagerchooser.class);
        // The chooser activity receives "from" = 0.
        gotoImageChooser.putExtra("from", 0);
        startActivity(gotoImageChooser);
        adsManager.showAd();
        break;
      case R.id.btMore:
        transaction.replace(R.id.flContent, new MoreAppsFragment(this.context), null);
        transaction.addToBackStack(MoreAppsFragment.class.getName());
        transaction.commit();
        break;
      case R.id.btApply:
        // The action string is also used as the extra key, carrying the ComponentName of
        // WallpaperService for the chooser to preselect.
        Intent intent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
        intent.putExtra("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", new ComponentName(this.context, WallpaperService.class));
        // The toast is shown before the launch attempt, so it appears even when the chooser cannot
        // be opened.
        Toast.makeText(getContext(), "Choose " + getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
        try {
          // startActivity throws ActivityNotFoundException when no activity handles the action.
          // The catch below only logs it, so the click does nothing more.
          startActivity(intent);
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
    }
  }

  @Override
  public void onResult(Boolean param) {}
}
