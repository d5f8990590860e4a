/*
 * Opens a download progress screen for the item in AppSettings.pendingDataId. onCreate starts a
 * DataDownloadTask, wires the close button and resets the bar. It then searches the shared
 * DownloadsUIManager handlers for one matching that id and starts a download through
 * DownloadController only when none matches.
 */
package com.quanedor.jesus.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanedor.christmas.R;

import download.DataManager;
import download.DownloadController;
import download.DownloadUIHandler;
import download.DownloadsUIManager;

import config.AppSettings;

import task.DataDownloadTask;

public class DownloadDataActivity extends Activity implements View.OnClickListener {

    public ProgressBar progressBar;
    @SuppressLint("SetTextI18n") @Override
    public void onClick(View view) {

        if(view.getId()== R.id.img_close)
        {
          finish();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_data_activity_layout);

         if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // THREAD_POOL_EXECUTOR runs this task alongside other AsyncTasks instead of queueing it
        // behind them in the default serial order.
        new DataDownloadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        findViewById(R.id.img_close).setOnClickListener(this);
        TextView countText = findViewById(R.id.tv_count);
        progressBar = findViewById(R.id.progressBar_data);
        progressBar.setProgress(0);


        DataManager dataManager = DataManager.Holder.INSTANCE;
        int dataId = AppSettings.pendingDataId;
        DownloadsUIManager downloadsUIManager = DownloadsUIManager.Holder.INSTANCE;
        DownloadUIHandler currentDownloadUIHandler = null;

        // look for a handler already registered for this download
        synchronized (downloadsUIManager.handlers) {
            for (DownloadUIHandler handler : downloadsUIManager.handlers) {
                if (handler.matchesId(dataId)) {
                    currentDownloadUIHandler = handler;
                    // The first matching handler wins, and later ones with the same id are not
                    // checked.
                    break;
                }
            }
        }
         // With no match a new download starts for this id; with a match the start is skipped, so
         // this screen does not launch the same id twice.
         if(currentDownloadUIHandler==null)
        {
            DownloadController.Holder.INSTANCE.startDownload(dataId);
        }
        else
        {
            // Reads the total recorded on the existing download's file.
            long max = currentDownloadUIHandler.getDownloadTask().downloadFile.total;
        }




    }

    @Override
    public final void onDestroy() {

        super.onDestroy();
    }

}
