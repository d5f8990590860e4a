/*
 * Downloads one data archive to a file named after its id and then unpacks it, reporting progress
 * through volatile counters that another thread polls. DownloadController calls fetch and then
 * unpack on a worker thread. DataFile carries the URL, the target file and the progress between
 * that thread and the UI. A single shared instance is reached through Holder.
 */
package download;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import config.AppSettings;

/**
 * Fetches the data archive named by the DATA_URL setting into the data folder and unpacks its
 * pictures beside it, where DataLoadTask lists them (it skips the archive's zip name).
 */
public final class DataManager {
    /**
     * Absolute path of the app's private files/data folder; AppSettings and the tasks build the
     * same path themselves.
     */
    public static final String DATA_DIR = "/data/data/com.quanedor.christmas/files/data/";

    /**
     * Holder idiom: the instance is created only when Holder is first loaded, and class loading
     * makes that creation thread-safe.
     */
    public static final class Holder {
        public static final DataManager INSTANCE = new DataManager();
    }

    /** One data item on its way: bytes so far of total (-1 while unknown). */
    public static final class DataFile {
        public final int id;
        public final String url;
        public final File archive;
        /**
         * Only the downloading thread writes these fields and the UI polling reads them; volatile
         * makes each update visible to that reader.
         */
        public volatile long done;
        public volatile long total = -1;
        public volatile boolean finished;
        public volatile boolean failed;

        public DataFile(int id, String url, File archive) {
            this.id = id;
            this.url = url;
            this.archive = archive;
        }
    }

    public DataFile newFile(int id) {
        // For example, id 7 gives data7.zip in the data folder, with whatever URL dataUrl holds at
        // this moment.
        return new DataFile(id, AppSettings.dataUrl, new File(DATA_DIR, "data" + id + ".zip"));
    }

    public void fetch(DataFile file) throws IOException {
        file.archive.getParentFile().mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(file.url).openConnection();
        try {
            // Any status other than 200 fails the download before anything is written to the
            // archive.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + file.url);
            }
            // This is -1 when the server sends no length, and then the progress is shown in KB.
            file.total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file.archive)) {
                byte[] buffer = new byte[8192];
                // FileOutputStream truncates, so a partial archive left by an earlier attempt is
                // overwritten.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    file.done += n;
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Writes each file of the archive into the data folder under its own name; returns how many. */
    public int unpack(DataFile file) throws IOException {
        int count = 0;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(file.archive))) {
            byte[] buffer = new byte[8192];
            // Directories are skipped and nested paths are flattened to their last name part, so
            // every file lands directly in the data folder. Entries with the same name overwrite
            // each other.
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.isDirectory()) {
                    continue;
                }
                try (OutputStream out = new FileOutputStream(new File(DATA_DIR, new File(entry.getName()).getName()))) {
                    for (int n; (n = zip.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                count++;
            }
        }
        return count;
    }
}
