/*
 * Hands the tapped radio button and the row's item to the adapter's selection handler.
 */
package app.adapters;

import android.view.View;
import android.widget.RadioButton;

import app.model.PictureItem;

/** A tap on a row's radio button chooses its picture (or opens the unlock screen if locked). */
public final class RadioClickListener implements View.OnClickListener {
    public final WallpaperListAdapter adapter;
    public final PictureItem pictureItem;

    public RadioClickListener(WallpaperListAdapter adapter, PictureItem pictureItem) {
        this.adapter = adapter;
        this.pictureItem = pictureItem;
    }

    @Override
    public void onClick(View view) {
        // The view is cast to RadioButton, so this listener may only be set on a RadioButton.
        adapter.onWallpaperSelected((RadioButton) view, pictureItem);
    }
}
