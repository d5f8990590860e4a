/*
 * Rebuilds AppSettings.wallpaperItems and fileCount on a background thread while a non-cancelable
 * spinner is shown, then dismisses it and reports through the callback. White-list names are added
 * first as PictureItem(name, false), followed by picture files in the data folder that the
 * white-list string does not contain, as PictureItem(name, true).
 */
package app.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import app.callback.Callback;
import config.AppSettings;
import app.model.PictureItem;
import app.settings.SettingsManager;

import java.io.File;
import java.util.ArrayList;

/**
 * Builds AppSettings.wallpaperItems from the white list and the files in the data folder, showing a
 * blocking spinner while it runs.
 */
public final class DataLoadTask extends AsyncTask<String, Integer, Integer> {
    public final Callback<Boolean> callback;
    /**
     * Created in the constructor from the passed Context and shown in onPreExecute unless the task
     * is already cancelled.
     */
    public final ProgressDialog progressDialog;

    public DataLoadTask(Context context, Callback<Boolean> callback) {
        this.callback = callback;
        this.progressDialog = new ProgressDialog(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (!isCancelled() && progressDialog != null) {
            progressDialog.setIndeterminate(false);
            progressDialog.setTitle("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    protected Integer doInBackground(String... params) {
        ArrayList<String> fileList = new ArrayList<>();
        // Replaced with a new list at the start, so items from an earlier run are dropped.
        AppSettings.wallpaperItems = new ArrayList<>();
        File[] files = new File("/data/data/com.quanedor.christmas/files/data/").listFiles();
        if (files != null) {
            for (File file : files) {
                // Keeps names containing "p" but neither "zip" nor "txt": "p3" passes, while
                // "promo.zip" and "p.txt" do not.
                if (file.getName().contains("p") && !file.getName().contains("zip") && !file.getName().contains("txt")) {
                    fileList.add(file.getName());
                }
            }
        }
        AppSettings.fileCount = fileList.size();

        // The white-list string is split on commas, so "p1,p2" yields two items in that order.
        String[] whiteList = SettingsManager.getInstance().getWhiteList().split(",");
        for (String name : whiteList) {
            AppSettings.wallpaperItems.add(new PictureItem(name, false));
        }
        for (int i = 0; i < AppSettings.fileCount; i++) {
            String fileName = fileList.get(i);
            // This is a substring test on the whole comma-joined string, so a file named "p1" is
            // left out because "p1,p2,p3,p4,p5" contains it.
            if (!SettingsManager.getInstance().getWhiteList().contains(fileName)) {
                AppSettings.wallpaperItems.add(new PictureItem(fileName, true));
            }
        }

        return 0;
    }

    @Override
    protected void onProgressUpdate(Integer[] values) {
        super.onProgressUpdate(values);
        progressDialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The callback always receives true; the return code of doInBackground is not checked.
        callback.onResult(true);
    }
}
