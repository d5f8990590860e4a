/*
 * Robolectric tests for the main screen: drawer navigation, share and rate, the review prompt that
 * depends on the open count, adding a cropped picture, white-listing on destroy, the exit dialog
 * and the banner. start() stores an open count and resets SettingsManager before building the
 * activity. setUp records which files the data folder already holds. tearDown waits until the
 * AsyncTask pool is idle and then deletes every file not in that record. Waiting reuses
 * SplashTest.await.
 */
package com.quanedor.jesus.Activity;

import static com.quanedor.jesus.Activity.SplashTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.quanedor.christmas.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.d_2;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.settings.PreferenceStore;
import app.settings.SettingsManager;
import config.AppSettings;
import k4.h_2;

/** The main screen: drawer, review prompts, custom picture, exit dialog, banner. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The same files/data folder the chooser tests use; the screen's background tasks copy
     * pictures into it.
     */
    static final File DATA = new File("/data/data/com.quanedor.christmas/files/data/");
    private List<String> before;

    @Before
    public void setUp() {
        AppSettings.wallpaperItems.clear();
        ShadowLog.clear();
        // File.list returns null when the folder does not exist yet, so that case becomes an empty
        // record.
        String[] names = DATA.list();
        before = names == null ? Arrays.asList() : Arrays.asList(names);
    }

    /** Lets the screen's background tasks end, then removes the pictures they copied in. */
    @After
    public void tearDown() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Waits first, so a copy still running cannot recreate a file after it has been deleted.
        await(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        File[] files = DATA.listFiles();
        // Deletes only names absent from the setUp record.
        if (files != null) for (File f : files) if (!before.contains(f.getName())) f.delete();
    }

    /** Opens MainActivity as the opens-th start (Splash has already counted it). */
    private MainActivity start(int opens) {
        // The stored count decides whether a review is requested: 3 asks for none and 4 asks for
        // one.
        PreferenceStore.getInstance().updateValue("OPEN_TIMES", opens);
        // Cleared so the new activity does not reuse a SettingsManager built from an earlier
        // count.
        SettingsManager.instance = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work the activity posted while starting, so fragments and dialogs exist before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void tap(MainActivity activity, String title) {
        // Each drawer entry is a TextView child of this NavigationView, matched by its shown text.
        NavigationView nav = activity.findViewById(R.id.master_fragment_container);
        for (int i = 0; i < nav.getChildCount(); i++) {
            TextView row = (TextView) nav.getChildAt(i);
            if (row.getText().toString().equals(title)) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no entry has the title, and names the missing title.
        fail("no drawer item " + title);
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles so whatever the button's handler posts has run before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int reviewFailures() {
        // Without the Play Store every review request fails, and each failure adds one log line
        // under this tag.
        return ShadowLog.getLogsForTag("ReviewRequestListener").size();
    }

    @Test
    public void drawerItemsShowHomeAboutAndShare() {
        MainActivity activity = start(1);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        ViewGroup content = activity.findViewById(R.id.flContent);
        // btApply is present only while the home content fills flContent.
        assertNotNull(content.findViewById(R.id.btApply));

        drawer.openDrawer();
        tap(activity, "About");
        assertNotNull(content.findViewById(R.id.tv_version));
        // About replaces the home content instead of adding to it.
        assertNull(content.findViewById(R.id.btApply));
        assertFalse(drawer.n());

        tap(activity, "Home");
        assertNotNull(content.findViewById(R.id.btApply));

        // Clears earlier starts so the next started activity is the one Share opens.
        shadowOf(activity).clearNextStartedActivities();
        tap(activity, "Share");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a plain-text send intent that carries the store link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("http://play.google.com/store/apps/details?id=com.quanedor.christmas",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateEndsInTheReviewFailurePathWithoutPlayStore() {
        MainActivity activity = start(1);
        // Clears earlier starts so the null check below sees only what Rate started.
        shadowOf(activity).clearNextStartedActivities();
        tap(activity, "Rate");
        assertEquals(1, reviewFailures());
        // One failure is logged, and its message ends with the error code.
        assertTrue(ShadowLog.getLogsForTag("ReviewRequestListener").get(0).msg.endsWith("error -1"));
        // Neither the review nor the update check (no store) opens anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void everyFourthOpenAsksForAReview() {
        // Each start stores its own count, so the failures logged come only from the fourth open.
        start(3);
        assertEquals(0, reviewFailures());
        start(4);
        assertEquals(1, reviewFailures());
    }

    @Test
    public void croppedPictureBecomesTheNextWhiteListedWallpaper() throws Exception {
        MainActivity activity = start(1);
        // Wait for the picture list (MasterFragment's load behind a progress dialog).
        await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // The custom menu item starts the crop activity for a result.
        shadowOf(activity).clickMenuItem(R.id.action_custom);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), request.intent.getComponent().getClassName());
        // The request code is 203.
        assertEquals(203, request.requestCode);

        byte[] picture = {7, 7, 7};
        File cropped = new File(AppSettings.dataPath, "cropped1.jpg");
        cropped.getParentFile().mkdirs();
        Files.write(cropped.toPath(), picture);
        // The expected name is computed before the result: with ten pictures listed it would be
        // p11.
        String name = "p" + (AppSettings.wallpaperItems.size() + 1);
        Intent data = new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new d_2.a_2(Uri.fromFile(cropped)));
        // The asserts follow directly, so the copy, white-listing and selection are all done while
        // the result is handled.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);

        File copy = new File(DATA, name);
        assertArrayEquals(picture, Files.readAllBytes(copy.toPath()));
        assertTrue(SettingsManager.getWhiteList().endsWith("," + name));
        assertEquals(name, AppSettings.currentWallpaper);
        assertEquals(name, PreferenceStore.getInstance().getString("WALLPAPERIMAGE", null));
        // The copy itself is removed by tearDown, because it was not in the setUp record.
        cropped.delete();
    }

    @Test
    public void closingWhiteListsAWallpaperWhoseNameStartsAListedOne() throws Exception {
        // currentWallpaper is static, so it is saved here and put back at the end.
        String wallpaper = AppSettings.currentWallpaper;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Waits until loading is done, so it cannot overwrite the white list written below.
        await(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // p1 is not listed, though "p1" is a prefix of "p12".
        PreferenceStore.getInstance().updateValue("WHITE_LIST", "p2,p12");
        AppSettings.currentWallpaper = "p1";
        controller.destroy();
        // Destroying still appends p1, so the check matches whole names, not prefixes.
        assertEquals("p2,p12,p1", SettingsManager.getWhiteList());
        AppSettings.currentWallpaper = wallpaper;
    }

    @Test
    public void backOnHomeAsksBeforeExit() {
        MainActivity activity = start(4);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer();

        // Back on the home screen opens a dialog even with the drawer open; its neutral button
        // leaves the activity running.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(drawer.n());
        assertFalse(activity.isFinishing());

        shadowOf(activity).clearNextStartedActivities();
        activity.onBackPressed();
        // The positive button opens the store page through the market link and keeps the activity
        // running.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.quanedor.christmas", store.getDataString());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Only the negative button finishes the activity.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerIsPlacedOnlyWhenEnabled() {
        // Stored before start(), so the new activity reads the flag while it builds.
        PreferenceStore.getInstance().putBoolean("IS_ENABLE_BANNER", true);
        FrameLayout container = start(1).findViewById(R.id.ad_view_container);
        // When enabled, exactly one view is put into the container.
        assertEquals(1, container.getChildCount());
        h_2 banner = (h_2) container.getChildAt(0);
        assertTrue(banner.adSize.d);
        // The banner height stays within 50 to 90.
        assertTrue(banner.adSize.height >= 50 && banner.adSize.height <= 90);
        assertNotNull(banner.lastRequest);
        assertEquals(0, banner.getChildCount()); // no ad is served

        PreferenceStore.getInstance().putBoolean("IS_ENABLE_BANNER", false);
        // With the flag off, the container stays empty.
        assertEquals(0, ((FrameLayout) start(1).findViewById(R.id.ad_view_container)).getChildCount());
    }
}
