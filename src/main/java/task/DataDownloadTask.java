/*
 * Polls a running download ten times a second from a background thread and updates the data
 * screen's progress bar and label on the UI thread, until the download ends or the screen is
 * destroyed. The polling loop only triggers publishProgress. All reading of the DataFile happens
 * in onProgressUpdate, which sets ended to stop the loop.
 */
package task;

import android.os.AsyncTask;
import android.widget.TextView;

import com.quanedor.christmas.R;
import com.quanedor.jesus.Activity.DownloadDataActivity;

import config.AppSettings;
import download.DataManager;
import download.DownloadsUIManager;

/**
 * Shows the progress of the download of AppSettings.pendingDataId on the data screen until it
 * ends. The download is looked up on the main thread, after the screen has started or found it.
 */
public final class DataDownloadTask extends AsyncTask<Void, Void, Void> {
    public final DownloadDataActivity activity;
    /**
     * Written on the UI thread and read by the polling thread, hence volatile.
     */
    public volatile boolean ended;

    public DataDownloadTask(DownloadDataActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        while (!ended && !activity.isDestroyed()) {
            publishProgress();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        // The download is looked up again on every tick, so a newer download for the same id
        // replaces the one shown; find must not return null here.
        DataManager.DataFile file = DownloadsUIManager.Holder.INSTANCE.find(AppSettings.pendingDataId).getDownloadTask().downloadFile;
        TextView countText = activity.findViewById(R.id.tv_count);
        activity.progressBar.setMax(100);
        if (file.finished) {
            ended = true;
            activity.progressBar.setProgress(file.failed ? 0 : 100);
            countText.setText(file.failed ? "Download failed" : "Done");
        } else if (file.total > 0) {
            // Multiplying before dividing keeps precision; 512 KB of 2048 KB gives 524288 * 100 /
            // 2097152 = 25 %.
            int percent = (int) (file.done * 100 / file.total);
            activity.progressBar.setProgress(percent);
            countText.setText(percent + "%");
        } else {
            // Without a known length, only the downloaded size is shown, in whole KB.
            countText.setText(file.done / 1024 + " KB");
        }
    }
}
