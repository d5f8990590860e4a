/*
 * Starts the unlock screen for one picture. The listener is built per row with the adapter and
 * that row's item, so each tap names only its own picture.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.quanedor.jesus.Activity.UnlockWallpaperActivity;

import app.model.PictureItem;

/** A tap on the lock badge opens the unlock screen for that picture. */
public final class LockClickListener implements View.OnClickListener {
    public final WallpaperListAdapter adapter;
    public final PictureItem pictureItem;

    public LockClickListener(WallpaperListAdapter adapter, PictureItem pictureItem) {
        this.adapter = adapter;
        this.pictureItem = pictureItem;
    }

    @Override
    public void onClick(View view) {
        // The intent is started from adapter.context, which must be able to start an activity.
        Intent intent = new Intent(adapter.context, UnlockWallpaperActivity.class);
        // The unlock screen finds the picture under the extra key img_name, so both sides must use
        // that exact key.
        intent.putExtra("img_name", pictureItem.imageName);
        adapter.context.startActivity(intent);
    }
}
