/*
 * Starts each data download by creating its DataFile, registering a handler in DownloadsUIManager,
 * and then running fetch and unpack on a new thread. The handler is registered before the thread
 * starts, so a screen can find the download as soon as startDownload returns.
 */
package download;

import android.util.Log;

import config.AppSettings;

/**
 * Starts data downloads on their own thread; each is tracked by a DownloadUIHandler in
 * DownloadsUIManager so a screen opened later can attach to it.
 */
public final class DownloadController {

    public static final class Holder {
        public static final DownloadController INSTANCE = new DownloadController();
    }

    public static final class DownloadTask implements Runnable {
        public final DataManager.DataFile downloadFile;

        public DownloadTask(DataManager.DataFile downloadFile) {
            this.downloadFile = downloadFile;
        }

        @Override
        public void run() {
            DataManager dataManager = DataManager.Holder.INSTANCE;
            try {
                // unpack runs only if fetch succeeded; any exception from either marks the file as
                // failed.
                dataManager.fetch(downloadFile);
                Log.d("DownloadController", "unpacked " + dataManager.unpack(downloadFile) + " files of data " + downloadFile.id);
                // New pictures: the chooser reloads its list when it resumes.
                AppSettings.justUnlocked = true;
            } catch (Exception e) {
                Log.e("DownloadController", "data " + downloadFile.id + " failed", e);
                downloadFile.failed = true;
            }
            // finished is set last, after failed, so a reader that sees finished also sees the
            // final value of failed.
            downloadFile.finished = true;
        }
    }

    public void startDownload(int dataId) {
        DownloadTask task = new DownloadTask(DataManager.Holder.INSTANCE.newFile(dataId));
        DownloadsUIManager.Holder.INSTANCE.add(new DownloadUIHandler(task));
        new Thread(task, "data-download-" + dataId).start();
    }
}
