/*
 * Covers copying the bundled picture/ assets into the app's data folder on first start. The copied
 * names are white-listed, the copy is marked done only when it succeeds, and every written file is
 * closed. Copy tasks run on AsyncTask's shared pool, so the helpers poll that pool until it is
 * idle before clearing the folder or asserting. Each test also resets the SettingsManager
 * singleton.
 */
package app.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Looper;
import app.settings.PreferenceStore;
import app.settings.SettingsManager;
import com.quanedor.jesus.Activity.MainActivity;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.ThreadPoolExecutor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetCopyTaskTest {
    /**
     * The folder the copy writes into; DataLoadTaskTest reuses it.
     */
    static final File DATA = new File("/data/data/com.quanedor.christmas/files/data/");

    /** Waits for copy tasks an earlier test's activity left running, then empties the folder. */
    static void clearData() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Polls at most 200 times, 50 ms apart, so about 10 s in all. It stops after four idle
        // checks in a row, and any busy check resets the count to 0, so a short gap between queued
        // tasks is not taken as the end.
        for (int i = 0, quiet = 0; i < 200 && quiet < 4; i++) {
            quiet = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? quiet + 1 : 0;
            Thread.sleep(50);
        }
        File[] files = DATA.listFiles();
        // listFiles returns null when the folder does not exist, for example before any copy has
        // run.
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /**
     * Runs both before and after each test, so neither leftover files nor a cached manager carry
     * over between tests.
     */
    @Before
    @After
    public void clean() throws Exception {
        clearData();
        SettingsManager.instance = null;
    }

    /** Starts the main screen and lets its background tasks end. */
    private static void startMainScreen() throws InterruptedException {
        // Reset so that the activity's start reads the store as it is now.
        SettingsManager.instance = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // A finished background step posts its result to the main looper, and that result can
        // queue more work. So the loop keeps idling the looper until the pool has no active and no
        // queued tasks.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty());
        // One last idle runs anything the final task posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartCopiesBundledPicturesAndWhiteListsThemOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A white list holding only p1 before the first copy; afterwards p1 must appear exactly
        // once among the five names.
        PreferenceStore.getInstance().putString("WHITE_LIST", "p1");
        startMainScreen();

        for (String name : new String[]{"p1", "p2", "p3", "p4", "p5"}) {
            byte[] asset;
            try (InputStream in = app.getAssets().open("picture/" + name)) {
                asset = in.readAllBytes();
            }
            // Each copied file must match its asset byte for byte.
            assertArrayEquals(name, asset, Files.readAllBytes(new File(DATA, name).toPath()));
        }
        assertEquals("p1,p2,p3,p4,p5", SettingsManager.getWhiteList());
        assertTrue(PreferenceStore.getInstance().getBoolean("IS_COPIED_ASSETS", false));

        // The next start copies nothing: the white list (here with a picture added since) stays.
        PreferenceStore.getInstance().putString("WHITE_LIST", "p1,p2,p3,p4,p5,p6");
        startMainScreen();
        assertEquals("p1,p2,p3,p4,p5,p6", SettingsManager.getWhiteList());
    }

    /** Counts this process's open files inside the folder. */
    private static int openFilesIn(File dir) {
        int open = 0;
        // Every entry of /proc/self/fd is a link to a file the process has open. An entry whose
        // target lies under dir counts as open; this works only on Linux.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                if (Files.readSymbolicLink(fd.toPath()).startsWith(dir.toPath())) open++;
            } catch (IOException e) {
                // closed while listing
            }
        }
        return open;
    }

    @Test
    public void copyClosesEveryFileItWrote() {
        AssetCopyTask task = new AssetCopyTask(RuntimeEnvironment.getApplication());
        System.gc(); // so that no collection during the copy closes a leaked file
        // Calling doInBackground and then onPostExecute directly runs the whole task on the test
        // thread, without the pool.
        task.onPostExecute(task.doInBackground());
        assertTrue(new File(DATA, "p5").exists());
        assertEquals(0, openFilesIn(DATA));
    }

    @Test
    public void failedCopyIsNotMarkedDoneSoTheNextStartCopiesAgain() {
        DATA.mkdirs();
        new File(DATA, "p3").mkdir(); // a folder where p3 goes, so p3 cannot be written
        AssetCopyTask task = new AssetCopyTask(RuntimeEnvironment.getApplication());
        task.onPostExecute(task.doInBackground());
        // Both the stored flag and the manager's copiedAssets must stay false, so that the next
        // start copies again.
        assertFalse(PreferenceStore.getInstance().getBoolean("IS_COPIED_ASSETS", false));
        assertFalse(SettingsManager.getInstance().copiedAssets);
    }
}
