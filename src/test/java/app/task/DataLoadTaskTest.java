/*
 * Checks that DataLoadTask builds AppSettings.wallpaperItems from the white list and the files in
 * the data folder. The task must report true through its callback and close its progress dialog.
 * The test reuses AssetCopyTaskTest's folder and cleanup. It creates empty files, since only their
 * names matter.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;
import app.callback.Callback;
import app.model.PictureItem;
import app.settings.PreferenceStore;
import app.settings.SettingsManager;
import config.AppSettings;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataLoadTaskTest {

    @Before
    @After
    public void clean() throws Exception {
        AssetCopyTaskTest.clearData();
        SettingsManager.instance = null;
    }

    @Test
    public void buildsListWithPicturesOutsideWhiteListLockedAndCallsBack() throws Exception {
        AssetCopyTaskTest.DATA.mkdirs();
        // data.zip is created so the test can check that it is left out of the list.
        for (String name : new String[]{"p1", "p2", "p6", "data.zip"}) {
            new File(AssetCopyTaskTest.DATA, name).createNewFile();
        }
        PreferenceStore.getInstance().putString("WHITE_LIST", "p1,p2,p3");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        // Each callback result is recorded, so the test can check there was exactly one call and
        // that it passed true.
        Callback<Boolean> callback = results::add;

        DataLoadTask task = new DataLoadTask(activity, callback);
        // A direct executor runs the background step on the test thread. The idle below then
        // delivers the result that was posted to the main looper, together with the callback.
        task.executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();

        // White-listed names first, unlocked, even p3 whose file is missing; then the other
        // pictures of the folder, locked (the folder is shared, so others' files may show too).
        List<String> locked = new ArrayList<>();
        for (int i = 0; i < AppSettings.wallpaperItems.size(); i++) {
            PictureItem item = (PictureItem) AppSettings.wallpaperItems.get(i);
            if (i < 3) {
                assertEquals("p" + (i + 1), item.imageName);
                assertFalse(item.locked);
            } else {
                assertTrue(item.locked);
                locked.add(item.imageName);
            }
        }
        assertTrue(locked.contains("p6"));
        assertFalse(locked.contains("data.zip") || locked.contains("p1") || locked.contains("p2"));
        // Exactly one call, with true.
        assertEquals(List.of(true), results);
        ProgressDialog dialog = task.progressDialog;
        // The dialog must be dismissed by the time the result is delivered.
        assertFalse(dialog.isShowing());
    }
}
