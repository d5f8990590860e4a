/*
 * Hosts the app's main screen: a toolbar with a navigation drawer, a content frame filled by
 * selectNavItem, an optional adaptive banner and a background image. onCreate sets these up and
 * starts the asset-copy, asset-check and startup tasks on the shared thread pool. It also pushes
 * the screen size and orientation into a running WallpaperService and starts Play review requests.
 * Cropped images come back through onActivityResult, where each is stored as the next numbered
 * picture, added to WHITE_LIST and made the current wallpaper. State is shared through static
 * AppSettings fields and the SettingsManager and PreferenceStore singletons, and onDestroy updates
 * these before clearing the wallpaper list.
 */
package com.quanedor.jesus.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.y_2;

import app.listeners.ColorSelectCallback;
import app.listeners.DrawerCloseListener;
import app.listeners.ExitDrawerListener;
import listeners.RateAppListener;
import listeners.ReviewRequestListener;
import listeners.UpdateResumeListener;
import app.settings.PreferenceStore;
import app.settings.SettingsManager;
import app.task.AssetCopyTask;
import task.NewAssetCheckTask;
import task.StartupTask;
import app.touchui.AboutFragment;
import app.touchui.MasterFragment;
import app.model.PictureItem;

import c8.j_2;
import c8.l_2;

import com.google.android.gms.internal.ads.ko1;
import com.google.android.gms.internal.ads.n30;
import com.google.android.gms.internal.ads.ut;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewException;
import com.quanedor.christmas.R;
import com.quanedor.jesus.WallpaperService;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import f3.r_2;

import h.i_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import k4.h_2;

import config.AppSettings;

import x7.m_2;

import z7.e_2;

/**
 * onNavigationItemSelected routes every drawer tap into selectNavItem, which onCreate also calls
 * for the initial screen.
 */
public class MainActivity extends i_2 implements NavigationView.a_2, View.OnClickListener {
    /**
     * Matched in onActivityResult only to log a non-OK result; the crop screen uses its own code,
     * 203.
     */
    public static final int requestCode = 5678;
    public NavigationView navigationView;
    public MenuItem actionCustomItem;
    public h_2 adView;
    public r7.b_2 reviewManager;

    public MenuItem pendingMenuItem = null;
    public MasterFragment homeFragment;

    /**
     * Checks id in the drawer, runs the matching action, then makes actionCustomItem visible and
     * calls c() on the drawer layout for every id, including unknown ones.
     */
    public final void selectNavItem(int id) {
        if (navigationView != null) {
            navigationView.setCheckedItem(id);
        }

        switch (id) {
            case R.id.nav_home:
                // Created once and kept, so later home selections commit the same instance, tagged
                // with its class name; onBackPressed finds it by that tag.
                if (homeFragment == null)
                    homeFragment = new MasterFragment(this);
                y_2 fragmentManager = A();
                androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
                fragmentTransaction.e(R.id.flContent, homeFragment, homeFragment.getClass().getName());
                fragmentTransaction.g();
                break;
            case R.id.nav_about:
                // A new AboutFragment is made on each selection and committed with no tag; only
                // this case passes a class name to c before g.
                AboutFragment aboutFragment = new AboutFragment();

                y_2 aboutManager = A();
                androidx.fragment.app.a_2 aboutTransaction = new androidx.fragment.app.a_2(aboutManager);
                aboutTransaction.e(R.id.flContent, aboutFragment, null);
                aboutTransaction.c(AboutFragment.class.getName());
                aboutTransaction.g();
                break;
            case R.id.nav_rate_config:
                requestInAppReview();
                break;
            case R.id.nav_share:
                try {
                    // Shares a Play Store listing link built from getPackageName(); any exception
                    // is printed, and the steps after the switch still run.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "http://play.google.com/store/apps/details?id=" + getPackageName();
                    String shareSub = "Subject Here";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // actionCustomItem stays null until onCreateOptionsMenu has run, which can happen after
        // the first selectNavItem call from onCreate.
        if (actionCustomItem != null) {
            actionCustomItem.setVisible(true);
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.c();
    }

    /**
     * When service.a is null, the result is a task that is already complete with a
     * ReviewException. Otherwise the request goes to service.a with a fresh j_2, and that j_2's
     * task is used. Either way, a ReviewRequestListener holding this activity and the manager is
     * attached on executor c8.d_2.a. Called from the rate drawer item and from onCreate.
     */
    public final void requestInAppReview() {
        Context context = getApplicationContext();
        if (context == null) {
            context = this;
        }
        new z7.g(context);
        new Handler(Looper.getMainLooper());
        Context reviewContext = getApplicationContext();
        if (reviewContext == null) {
            reviewContext = this;
        }
        z7.d_2 manager = new z7.d_2(new z7.g(reviewContext));

        // Request the review flow; without the official Play Store the task fails with a ReviewException
        z7.g service = manager.a;
        ut logger = z7.g.c;
        logger.f("requestInAppReview (%s)", new Object[]{service.b});
        m_2 connection = service.a;
        c8.m_2 requestFlow;
        if (connection == null) {
            logger.c("Play Store app is either not installed or not the official version");
            ReviewException exception = new ReviewException();
            requestFlow = new c8.m_2<>();
            // Flag c is checked and set while holding the lock on a, so completing a task twice
            // throws IllegalStateException; b.b is called only after the lock is released.
            synchronized (requestFlow.a) {
                if (requestFlow.c) {
                    throw new IllegalStateException("Task is already complete");
                }
                requestFlow.c = true;
                requestFlow.e = exception;
            }
            requestFlow.b.b(requestFlow);
        } else {
            j_2 source = new j_2();
            connection.b(new e_2(service, source, source), source);
            requestFlow = source.a;
        }
        ReviewRequestListener reviewListener = new ReviewRequestListener(this, manager);
        l_2 executor = c8.d_2.a;
        c8.e_2 completeListener = new c8.e_2(executor, reviewListener);
        requestFlow.b.a(completeListener);
        requestFlow.e();
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        selectNavItem(item.getItemId());
        return true;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        SettingsManager.getInstance();
        // A missing IS_ENABLE_BANNER key counts as true, so the banner is built unless the stored
        // value is false.
        if (PreferenceStore.getInstance().getBoolean("IS_ENABLE_BANNER", true)) {
            // Create an AdView and set the ad unit ID on it.
            adContainerView.post(
                    new Runnable() {
                        @Override
                        public final void run() {
                            adView = new h_2(MainActivity.this);
                            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                            adContainerView.removeAllViews();
                            adContainerView.addView(adView);

                            // Anchored adaptive banner size for the container width
                            Display defaultDisplay = getWindowManager().getDefaultDisplay();
                            DisplayMetrics outMetrics = new DisplayMetrics();
                            defaultDisplay.getMetrics(outMetrics);
                            float density = outMetrics.density;
                            float adWidthPixels = adContainerView.getWidth();
                            // Width in dp. For example, a 1080 px container at density 3.0 gives
                            // 360; a zero container width uses the screen width in px instead.
                            int adWidth = (int) ((adWidthPixels == 0.0F ? outMetrics.widthPixels : adWidthPixels) / density);
                            k4.f_2 invalidSize = k4.f_2.i;
                            ko1 clientUtil = n30.b;
                            Resources resources = (getApplicationContext() != null ? getApplicationContext()
                                    : MainActivity.this).getResources();
                            DisplayMetrics displayMetrics;
                            int screenHeight;
                            // Screen height in dp, or -1 when the resources, their metrics or
                            // their configuration are null; -1 picks the preset k4.f_2.k below.
                            if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                                    && resources.getConfiguration() != null) {
                                screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                            } else {
                                screenHeight = -1;
                            }
                            k4.f_2 adSize;
                            if (screenHeight == -1) {
                                adSize = k4.f_2.k;
                            } else {
                                // Caps the height at 15% of the screen height and at 90. For
                                // example, a 640 dp screen gives min(90, 96) = 90.
                                int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
                                // Height follows width bands: above 655 it scales 728x90, above
                                // 632 it is 81, above 526 it scales 468x60, above 432 it is 68,
                                // and otherwise it scales 320x50. The result is clamped to
                                // maxHeight and then raised to at least 50. For example, a width
                                // of 360 gives round(56.25) = 56, and a width of 700 gives
                                // round(86.54) = 87.
                                int adHeight = Math.max(Math.min(adWidth > 655 ? Math.round(adWidth / 728.0F * 90.0F)
                                        : adWidth > 632 ? 81
                                        : adWidth > 526 ? Math.round(adWidth / 468.0F * 60.0F)
                                        : adWidth > 432 ? 68 : Math.round(adWidth / 320.0F * 50.0F), maxHeight), 50);
                                adSize = new k4.f_2(adWidth, adHeight);
                            }
                            adSize.d = true;
                            adView.setAdSize(adSize);
                            k4.e_2 adRequest = AppSettings.buildAdRequest();
                            adView.a(adRequest);
                        }
                    });
        }

        // Shows the picture stored as p1 under the app's files/data directory in the bg view,
        // through a Glide Drawable request.
        com.bumptech.glide.g requestManager = com.bumptech.glide.b_2.d(this).d(this);
        Context requestContext = requestManager.r;
        com.bumptech.glide.b_2 glide = requestManager.q;
        com.bumptech.glide.f_2 drawableRequest = new com.bumptech.glide.f_2<>(glide, requestManager, Drawable.class, requestContext);
        drawableRequest.V = "/data/data/com.quanedor.christmas/files/data/p1";
        drawableRequest.X = true;
        o3.a_2 cachedRequest = (com.bumptech.glide.f_2) drawableRequest.m(true);
        ((com.bumptech.glide.f_2) cachedRequest.i(f3.j_2.a, new r_2(), true))
                .t(findViewById(R.id.bg));

        // Copies assets in the background only while SettingsManager reports them uncopied; the
        // home fragment is selected below without waiting for the copy.
        if (!SettingsManager.getInstance().copiedAssets) {
            AsyncTask copyTask = new AssetCopyTask(this);
            copyTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
        navigationView = findViewById(R.id.master_fragment_container);

        // Set up the toolbar.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.master_fragment_container);
        Toolbar toolbar = findViewById(R.id.toolbar);
        D().x(toolbar);
        h.c_2 toggle = new h.c_2(this, drawer, toolbar);
        // drawer.J is created on first use, so adding the toggle never meets a null list.
        if (drawer.J == null) {
            drawer.J = new ArrayList<>();
        }
        drawer.J.add(toggle);
        // Sync the toggle indicator with the drawer state
        DrawerLayout toggleDrawer = toggle.b;
        // The toggle value (1 or 0) and the description id (e or d) both come from the same
        // toggleDrawer.n() check, and e(c, contentDescription) passes them to the delegate.
        if (toggleDrawer.n()) {
            toggle.e(1.0F);
        } else {
            toggle.e(0.0F);
        }
        int contentDescription = toggleDrawer.n() ? toggle.e : toggle.d;
        h.c_2.a_2 toggleDelegate = toggle.a;
        // The warning is logged at most once per toggle, because f is set right after it.
        if (!toggle.f && !toggleDelegate.a()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.f = true;
        }
        toggleDelegate.e(toggle.c, contentDescription);
        navigationView.setNavigationItemSelectedListener(this);
        // The first content is the home fragment; this call also checks it in the drawer and calls
        // drawer.c().
        selectNavItem(R.id.nav_home);

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Objects.requireNonNull(windowManager);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        float widthPixels = metrics.widthPixels;
        float heightPixels = metrics.heightPixels;
        // Accumulates the gap between the real display height and the usable height, which is
        // the virtual navigation bar.
        float navigationBarHeight = 0;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Objects.requireNonNull(wm);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;

        // virtual navbar height
        wm.getDefaultDisplay().getRealMetrics(displayMetrics);
        int realDisplayHeight = displayMetrics.heightPixels;

        // Check if the navbar is enabled
        if (realDisplayHeight > displayHeight){
            // For example, a real height of 2340 against a usable 2214 adds 126, so heightPixels
            // ends at 2340; with no gap it stays at the usable height.
            navigationBarHeight += realDisplayHeight - displayHeight;
        }
        heightPixels += navigationBarHeight;
        // Checks the orientation of the screen
        int orientation;

        orientation = getResources().getConfiguration().orientation;
        // Pushed only while a WallpaperService instance exists. fitMode gets the raw orientation
        // constant, such as 1 for portrait or 2 for landscape.
        if (WallpaperService.instance!= null) {
            WallpaperService.instance.particleSystem.backgroundLoader.viewWidth = widthPixels;
            WallpaperService.instance.particleSystem.backgroundLoader.viewHeight = heightPixels;
            WallpaperService.instance.particleSystem.backgroundLoader.fitMode = orientation;
        }

        // Both tasks, like the asset copy, run on the shared thread pool, so they may overlap one
        // another.
        AsyncTask checkNewAsset = new NewAssetCheckTask(this);
        checkNewAsset.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

        AsyncTask startupTask = new StartupTask(this);
        startupTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

        r7.e_2 managerHolder;
        // r7.d_2.q is created once per process, under the class lock, with the application context
        // when there is one. onResume uses the reviewManager taken from it, so onCreate must set
        // that field first.
        synchronized (r7.d_2.class) {
            if (r7.d_2.q == null) {
                Context context = getApplicationContext();
                if (context == null) {
                    context = this;
                }
                r7.h_2 managerSource = new r7.h_2(context);
                r7.d_2.q = new r7.e_2(managerSource);
            }
            managerHolder = r7.d_2.q;
        }
        reviewManager = (r7.b_2) managerHolder.a.a_8();
        // The task from reviewManager.a() gets ColorSelectCallback as a success listener on
        // executor c8.d_2.a.
        c8.m_2 request = reviewManager.a();
        ColorSelectCallback infoCallback = new ColorSelectCallback(this);
        l_2 executor = c8.d_2.a;
        c8.g successListener = new c8.g(executor, infoCallback);
        request.b.a(successListener);
        request.e();
        // Splash increments openTimes on each launch, so this runs on opens 4, 8, 12 and so on.
        if (SettingsManager.getInstance().openTimes%4==0)
            requestInAppReview();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-OK result for requestCode 5678 is logged; the crop result is handled
        // separately below.
        if (requestCode == MainActivity.requestCode) {
            if (resultCode != RESULT_OK) {
                Log.d("sam debug update","Update flow failed! Result code: " + resultCode);
            }
        }
        // Handle the cropped image.
            if (requestCode == 203) {
                CropImageView.b_2 result = null;
                if (data != null) {
                    // The crop result is read only when data is non-null, from the
                    // CROP_IMAGE_EXTRA_RESULT parcelable.
                    result = (com.theartofdev.edmodo.cropper.d_2.a_2) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
                }
                if (resultCode == RESULT_OK) {
                    try {
                        Uri resultUri = result.r;
                        String resultPath = resultUri.getPath();
                        if (resultPath != null) {
                            // The new name is p plus one more than the list size, so 5 items give
                            // p6. The file is copied from AppSettings.dataPath plus the cropped
                            // file's last path segment into files/data under that name.
                            String[] segments = resultPath.split("/");
                            String name = "p" + (AppSettings.wallpaperItems.size() + 1);

                            AppSettings.copyFile(AppSettings.dataPath + segments[segments.length - 1], "/data/data/com.quanedor.christmas/files/data/" + name);
                            // The name is appended to WHITE_LIST and saved as WALLPAPERIMAGE
                            // before applySetting. It is then added to wallpaperItems and loaded
                            // by a running WallpaperService, if one exists.
                            String newPics = SettingsManager.getInstance().getWhiteList() + "," + name;
                            PreferenceStore.getInstance().updateValue("WHITE_LIST", newPics);
                            PreferenceStore.getInstance().updateValue("WALLPAPERIMAGE", name);
                            SettingsManager.getInstance().applySetting(SettingsManager.SettingKey.WALLPAPERIMAGE);
                            Log.d("sam debug", "new custom bg named " + name);
                            // The cropped file is copied, so it is removed now.
                            new File(resultUri.getPath()).delete();
                            AppSettings.wallpaperItems.add(new PictureItem(name, false));
                            AppSettings.currentWallpaper = name;
                            WallpaperService service = WallpaperService.instance;
                            if (service != null) {
                                service.particleSystem.backgroundLoader.loadImage(AppSettings.currentWallpaper);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
    }

    @Override
    public final void onBackPressed() {
        boolean adShowing = false;
        MasterFragment homeFragment = (MasterFragment) A().D(MasterFragment.class.getName());
        if (homeFragment != null)
            if (homeFragment.I!=null && homeFragment.A)
                adShowing = true;
        if (adShowing && SettingsManager.getInstance().openTimes > 3) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.exit_title)
                    .setMessage(getResources().getString(R.string.exit_des))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setNeutralButton(android.R.string.cancel, new DrawerCloseListener(this))
                    .setPositiveButton(R.string.Rate, new RateAppListener(this))
                    .setNegativeButton("NO", new ExitDrawerListener(this)).show();
        } else if (homeFragment != null && (homeFragment.I!=null && homeFragment.A)) {
            finish();
        } else
        super.onBackPressed();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Kept so that selectNavItem can make this item visible after each selection.
        actionCustomItem = menu.findItem(R.id.action_custom);
        return true;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_custom) {
            // Starts CropImageActivity for result 203 with a null source and the options bundle;
            // onActivityResult picks up the crop. The hint toast is cancelled after 1000 ms by a
            // Handler on the calling thread.
            com.theartofdev.edmodo.cropper.e_2 options = new com.theartofdev.edmodo.cropper.e_2();
            options.a();

            options.a();

            Intent intent = new Intent();
            intent.setClass(MainActivity.this, CropImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
            intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
            startActivityForResult(intent, 203);

            final Toast toast = Toast.makeText(this, "Select Camera to take a photo.", Toast.LENGTH_SHORT);
            toast.show();
            Handler handler = new Handler();
            handler.postDelayed(toast::cancel, 1000);
        }
        // super still handles every item, including action_custom.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Repeats the reviewManager.a() request on each resume, this time with
        // UpdateResumeListener; this depends on reviewManager having been set in onCreate.
        c8.m_2 managerInfoTask = reviewManager.a();
        UpdateResumeListener resumeListener = new UpdateResumeListener(this);
        l_2 executor = c8.d_2.a;
        c8.g successListener = new c8.g(executor, resumeListener);
        managerInfoTask.b.a(successListener);
        managerInfoTask.e();

        com.bumptech.glide.b_2.c(this).b();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Releases the banner, clears the flag set by UnlockWallpaperActivity and appends the
        // current wallpaper to WHITE_LIST if no name in the list equals it.
        if (adView != null) adView.destroy();
        AppSettings.justUnlocked = false;
        com.bumptech.glide.b_2.c(this).b();

        String newPics = SettingsManager.getInstance().getWhiteList();
        // The list is split on commas and matched whole, so p1 does not count as present in
        // p10,p2. For example, p1,p2 with current p3 becomes p1,p2,p3.
        if (!Arrays.asList(newPics.split(",")).contains(AppSettings.currentWallpaper))
        {
            newPics += "," +AppSettings.currentWallpaper;
            PreferenceStore.getInstance().updateValue("WHITE_LIST", newPics);
        }
        // wallpaperItems is static and emptied here; onActivityResult numbers new pictures from
        // its size.
        AppSettings.wallpaperItems.clear();
    }
}
