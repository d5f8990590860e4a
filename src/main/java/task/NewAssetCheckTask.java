/*
 * Compares the bundled pictures against the data folder on a background thread, copies in each
 * missing pN file and appends its name to the saved white list. The list is written back only
 * once, at the end, and only if something was copied. The task returns how many pictures were
 * copied. Any exception stops the scan and is logged, keeping the files already copied but
 * dropping the white-list update.
 */
package task;

import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import com.quanedor.jesus.Activity.MainActivity;

import app.settings.PreferenceStore;
import app.settings.SettingsManager;

/**
 * Looks for bundled pictures (assets picture/pN) that are not yet in the data folder, as after an
 * update that ships new ones, copies them in and adds them to the white list (bundled pictures
 * are free). Runs only once the first asset copy is done.
 */
public final class NewAssetCheckTask extends AsyncTask<String, Integer, Integer> {
    public final MainActivity activity;

    public NewAssetCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Integer doInBackground(String... params) {
        if (!SettingsManager.getInstance().copiedAssets) return 0;
        int added = 0;
        AssetManager assets = activity.getAssets();
        try {
            String whiteList = SettingsManager.getWhiteList();
            for (String name : assets.list("picture")) {
                File target = new File(NetworkSyncTask.FILES_DIR + "data/" + name);
                // Names like p12 qualify; any other asset name, and any picture already present,
                // is skipped, so running again copies nothing new.
                if (!name.matches("p\\d+") || target.exists()) continue;
                target.getParentFile().mkdirs();
                try (InputStream in = assets.open("picture/" + name); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                }
                // Padding with commas matches whole names, so p1 is not found inside ",p10,"; for
                // example, the list p1,p2 plus a new p3 becomes p1,p2,p3.
                if (!("," + whiteList + ",").contains("," + name + ",")) whiteList += "," + name;
                added++;
            }
            if (added > 0) PreferenceStore.getInstance().updateValue("WHITE_LIST", whiteList);
        } catch (Exception e) {
            Log.e("NewAssetCheckTask", "Copying new pictures failed", e);
        }
        return added;
    }
}
