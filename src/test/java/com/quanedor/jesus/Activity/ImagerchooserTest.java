/*
 * Robolectric tests for the picture chooser and the unlock screen it opens. setUp writes p1..p6
 * into the data folder and clears shared static state. open() starts the chooser with a "from"
 * extra and polls until the list shows the expected number of rows, so tests can index rows
 * straight away. The tests then tap rows, the custom button or the unlock controls, and check
 * AppSettings, the stored preferences and the lock icons. tearDown deletes only the files a test
 * created and clears the justUnlocked flag that open() sets.
 */
package com.quanedor.jesus.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quanedor.christmas.R;
import com.quanedor.jesus.WallpaperService;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.d_2;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.settings.PreferenceStore;
import app.settings.SettingsManager;
import config.AppSettings;

/** The chooser (pictures p1..p5 white-listed, p6 locked) and the unlock screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class ImagerchooserTest {
    /**
     * The app's files/data folder in Robolectric's file system, where pictures are kept under
     * names p1, p2 and so on.
     */
    static final String DATA = "/data/data/com.quanedor.christmas/files/data/";
    /**
     * Holds only the files this class created, so tearDown never removes a file that was already
     * there.
     */
    private final List<File> made = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Six pictures give six rows; only p1..p5 are on the white list, so p6 is the locked row.
        for (int i = 1; i <= 6; i++) {
            make(DATA + "p" + i);
        }
        // Drops the cached SettingsManager and the static wallpaper list, so an earlier test's
        // state is not reused.
        SettingsManager.instance = null;
        AppSettings.wallpaperItems.clear();
    }

    @After
    public void tearDown() {
        // Runs after every test, including the files added to the list by hand in the crop test.
        made.forEach(File::delete);
        // open() sets this static flag; without the reset it would carry into the next test class.
        AppSettings.justUnlocked = false;
    }

    private File make(String path) throws Exception {
        File file = new File(path);
        // An existing file is neither rewritten nor recorded, so tearDown leaves it alone.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            // Three bytes let the crop test tell an untouched picture (length 3) from the one-byte
            // crop.
            Files.write(file.toPath(), new byte[] {1, 2, 3});
            made.add(file);
        }
        return file;
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 20 s. Each pass idles the main looper, so results posted by background
        // loading run, then sleeps 10 ms so those threads can progress.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(condition.getAsBoolean());
    }

    static ActivityController<Imagerchooser> open(int from, int rows) throws InterruptedException {
        // The second test shows the meaning of "from": 0 writes the chosen picture to
        // currentWallpaper and 1 writes it to lockScreenImage.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Imagerchooser.class).putExtra("from", from);
        AppSettings.justUnlocked = true; // the list is loaded when the chooser resumes
        ActivityController<Imagerchooser> controller = Robolectric.buildActivity(Imagerchooser.class, intent).setup();
        // getChildCount counts laid-out rows, so this also waits until the adapter has bound them.
        waitUntil(() -> controller.get().recyclerView.getChildCount() == rows);
        return controller;
    }

    static View row(Imagerchooser chooser, int i, int id) {
        // i is the position among the rows currently laid out; with six or eight pictures every
        // row is on screen.
        return chooser.recyclerView.getChildAt(i).findViewById(id);
    }

    @Test
    public void listsPicturesWithLocks() throws Exception {
        Imagerchooser chooser = open(0, 6).get();
        for (int i = 0; i < 6; i++) {
            // Only row 5 (p6) has a visible lock. The other rows keep the icon INVISIBLE, not
            // GONE.
            assertEquals(i == 5 ? View.VISIBLE : View.INVISIBLE, row(chooser, i, R.id.img_lock).getVisibility());
        }
    }

    @Test
    public void choosingStoresWallpaperOrLockScreenPicture() throws Exception {
        // Creates a live wallpaper engine so the test can check that choosing a picture also
        // switches the running wallpaper.
        WallpaperService service = Robolectric.buildService(WallpaperService.class).create().get();
        service.onCreateEngine();
        try {
            // Row 1 is p2; tapping its image selects it.
            row(open(0, 6).get(), 1, R.id.img_android).performClick();
            assertEquals("p2", service.particleSystem.backgroundLoader.imageName); // the running wallpaper switched
        } finally {
            // Destroyed in finally so the engine is released even when the assertion fails.
            service.onDestroy();
        }
        assertEquals("p2", AppSettings.currentWallpaper);
        assertEquals("p2", PreferenceStore.getInstance().getString("WALLPAPERIMAGE", null));
        // The chooser logs an analytics event, and the newest recorded one carries the chosen name
        // under item_id.
        List<android.os.Bundle> events = FirebaseAnalytics.getInstance(null).eventParams;
        assertEquals("p2", events.get(events.size() - 1).getString("item_id"));

        // from=1 targets the lock screen. Row 2 is p3, chosen here through its radio button, and
        // the wallpaper choice of p2 stays as it was.
        row(open(1, 6).get(), 2, R.id.radioButtonChooseNew).performClick();
        assertEquals("p3", AppSettings.lockScreenImage);
        assertEquals("p3", PreferenceStore.getInstance().getString("LOCKSCREENIMAGE", null));
        assertEquals("p2", AppSettings.currentWallpaper);
    }

    @Test
    public void lockedTapOpensUnlockWithItsName() throws Exception {
        Imagerchooser chooser = open(0, 6).get();
        // Tapping locked row 5 starts the unlock screen instead of selecting the picture.
        row(chooser, 5, R.id.img_android).performClick();
        Intent next = shadowOf(chooser).getNextStartedActivity();
        assertEquals(UnlockWallpaperActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p6", next.getStringExtra("img_name"));
        // The locked row's radio stays unchecked and the wallpaper stays p1.
        assertFalse(((RadioButton) row(chooser, 5, R.id.radioButtonChooseNew)).isChecked());
        assertEquals("p1", AppSettings.currentWallpaper);
    }

    @Test
    public void customCropAddsTheNextFreePictureAndReloads() throws Exception {
        // p8 is a locked picture: with seven rows the count's name p8 is taken, so the crop is p9.
        File p8 = make(DATA + "p8");
        // Seven rows: p1..p6 plus the extra p8.
        Imagerchooser chooser = open(0, 7).get();
        // The custom button asks the crop activity for a result.
        chooser.findViewById(R.id.bt_custom).performClick();
        ShadowActivity.IntentForResult request = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), request.intent.getComponent().getClassName());

        // The chooser takes the picture from this file under AppSettings.dataPath. It holds one
        // byte, unlike the three-byte pictures.
        File crop = new File(AppSettings.dataPath + "cropped1.jpg");
        Files.write(crop.toPath(), new byte[] {9});
        made.add(crop);
        // Registered before it exists, because the chooser creates p9 while handling the result.
        made.add(new File(DATA + "p9"));
        Intent result = new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new d_2.a_2(Uri.fromFile(crop)));
        // Delivers the crop as if CropImageActivity had returned RESULT_OK for the same request
        // intent.
        shadowOf(chooser).receiveResult(request.intent, Activity.RESULT_OK, result);
        // Seven rows plus the new p9 gives eight after the reload.
        waitUntil(() -> chooser.recyclerView.getChildCount() == 8);
        // p8 keeps its three bytes and p9 holds the one-byte crop, so the existing name was not
        // overwritten.
        assertEquals(3, p8.length());
        assertEquals(1, new File(DATA + "p9").length());
        // The new name is added to the end of the comma-separated white list.
        assertEquals("p1,p2,p3,p4,p5,p9", SettingsManager.getWhiteList());
        // p9 joins the unlocked pictures; p6 and p8 stay locked.
        assertEquals(View.INVISIBLE, row(chooser, 5, R.id.img_lock).getVisibility());
        // Row 5, which held locked p6 before, now shows no lock, while row 6 keeps one.
        assertEquals(View.VISIBLE, row(chooser, 6, R.id.img_lock).getVisibility());
    }

    @Test
    public void okCloses() throws Exception {
        Imagerchooser chooser = open(0, 6).get();
        chooser.findViewById(R.id.bt_ok).performClick();
        // OK only finishes the chooser.
        assertTrue(chooser.isFinishing());
    }

    /**
     * Idles the main looper after setup so work the screen posts while starting has run before the
     * test reads its views.
     */
    private static UnlockWallpaperActivity unlock(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnlockWallpaperActivity.class).putExtra("img_name", name);
        UnlockWallpaperActivity activity = Robolectric.buildActivity(UnlockWallpaperActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void unlockCloseFinishes() {
        UnlockWallpaperActivity activity = unlock("p6");
        activity.findViewById(R.id.img_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unlockWithoutLoadedAdShowsNoConnection() {
        UnlockWallpaperActivity activity = unlock("p6");
        // No rewarded ad loads here, so the spinner is gone and the unlock button is shown.
        assertNull(activity.rewardedAd);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.unlockButton.getVisibility());
        activity.unlockButton.performClick();
        // Tapping unlock with no ad shows the noConnection toast, and p6 stays off the white list.
        assertEquals(activity.getString(R.string.noConnection), ShadowToast.getTextOfLatestToast());
        assertTrue(SettingsManager.getWhiteList().indexOf("p6") < 0);
    }

    @Test
    public void rewardWhiteListsAppliesAndChooserShowsItUnlocked() throws Exception {
        ActivityController<Imagerchooser> chooser = open(0, 6);
        // Tapping the lock icon, not only the image, also starts the unlock screen.
        row(chooser.get(), 5, R.id.img_lock).performClick();
        Intent next = shadowOf(chooser.get()).getNextStartedActivity();
        // Paused as when the unlock screen covers it, so the later resume reloads the list.
        chooser.pause();
        // Built from the intent the chooser really sent, so it receives p6 through img_name.
        UnlockWallpaperActivity activity = Robolectric.buildActivity(UnlockWallpaperActivity.class, next).setup().get();
        activity.c(); // the test acts as the ad granting the reward
        // p6 is appended after the existing names, and the unlocked picture becomes the wallpaper
        // straight away.
        assertTrue(SettingsManager.getWhiteList().endsWith(",p6"));
        assertEquals("p6", AppSettings.currentWallpaper);
        assertEquals("p6", PreferenceStore.getInstance().getString("WALLPAPERIMAGE", null));

        activity.findViewById(R.id.img_close).performClick();
        // Resuming reloads the list, and p6 in row 5 ends up without a lock.
        chooser.resume();
        waitUntil(() -> chooser.get().recyclerView.getChildCount() == 6
                && row(chooser.get(), 5, R.id.img_lock).getVisibility() == View.INVISIBLE);
    }
}
