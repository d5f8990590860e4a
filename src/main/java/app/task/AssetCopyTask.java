/*
 * Copies the bundled picture assets named p1 to p5 into the app's files/data folder on a
 * background thread, then records an exit time and the white list in PreferenceStore.
 * doInBackground returns 0 on success and 1 when any step in its main try block throws.
 * onPostExecute reads that code and, only on 0, marks the copy as done through PreferenceStore and
 * SettingsManager. AppSettings.fileCount is set from the folder contents before copying.
 */
package app.task;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import config.AppSettings;
import app.settings.PreferenceStore;
import app.settings.SettingsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Objects;

public final class AssetCopyTask extends AsyncTask<String, Integer, Integer> {
    /**
     * Held weakly so a pending task does not keep the Context from being collected; doInBackground
     * reads it once at the start.
     */
    public final WeakReference<Context> contextRef;

    public AssetCopyTask(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(String... params) {
        Context context = contextRef.get();
        // mkdirs also creates the files folder, which may not exist yet on first start.
        File dataDir = new File("/data/data/com.quanedor.christmas/files/data/");
        if (!dataDir.exists()) {
            try {
                dataDir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Counts what is already in the folder before this copy runs; when listFiles returns null
        // the previous fileCount is kept.
        File[] list = new File("/data/data/com.quanedor.christmas/files/data/").listFiles();
        if (list != null) {
            AppSettings.fileCount = list.length;
        }

        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            files = assetManager.list("picture");
        } catch (IOException e) {
            e.printStackTrace();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            // If listing the picture folder failed, files stays null and requireNonNull throws
            // here, which the outer catch turns into result 1.
            for (int i = 0; i < Objects.requireNonNull(files).length; i++) {
                // Other assets in the picture folder are skipped; each match is written under the
                // same name, replacing any existing file.
                if (files[i].equals("p1") || files[i].equals("p2") || files[i].equals("p3") || files[i].equals("p4") || files[i].equals("p5")) {
                    in = assetManager.open("picture/" + files[i]);
                    out = new FileOutputStream("/data/data/com.quanedor.christmas/files/data/" + files[i]);
                    // Copies in 1024-byte chunks until read returns -1; a 2500-byte asset takes
                    // three reads of 1024, 1024 and 452 bytes.
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    in.close();
                    out.close();
                }
            }
            // Closing the last file again does nothing. If no name matched, in and out are still
            // null and these calls throw, which also skips the two preference writes.
            Objects.requireNonNull(in).close();
            Objects.requireNonNull(out).flush();
            out.close();

            // Both writes happen only after every matching asset was copied without an exception.
            PreferenceStore.getInstance().putString("LAST_TIME_EXIT", System.currentTimeMillis() + "");
            PreferenceStore.getInstance().putString("WHITE_LIST", "p1,p2,p3,p4,p5");
        } catch (Exception e) {
            e.printStackTrace();
            // Code 1 keeps onPostExecute from setting IS_COPIED_ASSETS.
            return 1;
        }

        return 0;
    }

    @Override
    protected void onProgressUpdate(Integer[] values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // Set only when the copy went through, so a failed copy is tried again on the next start.
        if (result == 0) {
            PreferenceStore.getInstance().putBoolean("IS_COPIED_ASSETS", true);
            SettingsManager.getInstance().applySetting(SettingsManager.SettingKey.IS_COPIED_ASSETS);
        }
    }
}
