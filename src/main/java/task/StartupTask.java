package task;

import android.os.AsyncTask;

import java.io.File;

import com.quanedor.jesus.Activity.MainActivity;

import config.AppSettings;

/**
 * Start-up housekeeping for the main screen: makes sure the app's data, promo and crop folders
 * exist, since the tasks writing into them create only their last folder or none.
 */
public final class StartupTask extends AsyncTask<String, Integer, Integer> {
    public final MainActivity activity;

    public StartupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Integer doInBackground(String... params) {
        int made = 0;
        for (String dir : new String[] {NetworkSyncTask.FILES_DIR + "data/", NetworkSyncTask.FILES_DIR + "promo/", AppSettings.dataPath}) {
            if (new File(dir).mkdirs()) made++;
        }
        return made;
    }
}
