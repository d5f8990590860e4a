/*
 * Fetches the promo zip once and unpacks it into files/promo on a background thread, returning how
 * many files were written. The check at the start skips all work when no URL is set or when the
 * folder already holds anything besides the zip. A partial earlier download is therefore retried,
 * while a finished unpack is not. Errors are logged, and the count reached so far is returned.
 */
package task;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.settings.PreferenceStore;

/**
 * Brings the promo data (the "More apps" icons) from DATA_PROMO_URL: the zip is downloaded into
 * files/promo/ and unpacked there, unless the folder already holds unpacked files.
 */
public final class NetworkSyncTask extends AsyncTask<String, Integer, Integer> {
    /** The app's files folder. */
    public static final String FILES_DIR = "/data/data/com.quanedor.christmas/files/";
    public NetworkSyncTask(Activity activity) {
    }

    @Override
    protected Integer doInBackground(String... params) {
        String url = PreferenceStore.getInstance().getString("DATA_PROMO_URL", "");
        File folder = new File(FILES_DIR + "promo/");
        File zip = new File(folder, "promo_data.zip");
        String[] present = folder.list();
        // A folder holding only promo_data.zip has 1 entry, which is not more than 1, so the
        // download runs; the zip plus three icons gives 4 > 1, so it returns 0. A null list means
        // the folder does not exist yet.
        if (url.isEmpty() || (present != null && present.length > (zip.exists() ? 1 : 0))) return 0;
        int count = 0;
        try {
            folder.mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // 15-second limits make a stalled server end the task instead of blocking it.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(zip)) {
                copy(in, out);
            }
            try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip))) {
                for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                    // Only the last name part is kept, so every entry lands directly in the promo
                    // folder.
                    File file = new File(folder, new File(entry.getName()).getName());
                    if (entry.isDirectory()) continue;
                    try (OutputStream out = new FileOutputStream(file)) {
                        // ZipInputStream reports -1 at the end of the current entry, so each copy
                        // stops at its own entry.
                        copy(in, out);
                    }
                    count++;
                }
            }
        } catch (Exception e) {
            Log.e("NetworkSyncTask", "Promo data sync failed", e);
        }
        return count;
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
    }
}
