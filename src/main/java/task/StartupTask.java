/*
 * Creates the data, promo and crop folders on a background thread; mkdirs does nothing for folders
 * that already exist, so this can run on every start.
 */
package task;

import android.os.AsyncTask;

import java.io.File;

import com.quanedor.jesus.Activity.MainActivity;

import config.AppSettings;

/** Start-up housekeeping for the main screen: makes sure the app's data, promo and crop folders exist. */
public final class StartupTask extends AsyncTask<String, Integer, Integer> {
    public StartupTask(MainActivity activity) {
    }

    @Override
    protected Integer doInBackground(String... params) {
        for (String dir : new String[] {NetworkSyncTask.FILES_DIR + "data/", NetworkSyncTask.FILES_DIR + "promo/", AppSettings.dataPath}) {
            new File(dir).mkdirs();
        }
        return 0;
    }
}
