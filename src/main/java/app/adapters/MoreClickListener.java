/*
 * Starts the download screen from the adapter's context and passes no extras. One listener per
 * adapter serves the whole "more" row, whatever the row's position.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.quanedor.jesus.Activity.DownloadDataActivity;

/**
 * The "more" row, shown after the five built-in pictures, opens the data download screen, which
 * fetches further pictures into the list.
 */
public final class MoreClickListener implements View.OnClickListener {
    public final WallpaperListAdapter adapter;

    public MoreClickListener(WallpaperListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The intent carries no data, so the download screen decides for itself what to fetch.
        adapter.context.startActivity(new Intent(adapter.context, DownloadDataActivity.class));
    }
}
