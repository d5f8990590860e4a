/*
 * Makes a tap on the picture behave like a tap on the radio button: the button is checked, then
 * the adapter's selection handler runs with that button and the row's item.
 */
package app.adapters;

import android.view.View;

import app.model.PictureItem;

/** A tap on a row's picture chooses it, as a tap on its radio button does. */
public final class PictureClickListener implements View.OnClickListener {
    public final WallpaperListAdapter adapter;
    public final WallpaperListAdapter.ItemHolder holder;
    public final PictureItem pictureItem;

    public PictureClickListener(WallpaperListAdapter adapter, WallpaperListAdapter.ItemHolder holder, PictureItem pictureItem) {
        this.adapter = adapter;
        this.holder = holder;
        this.pictureItem = pictureItem;
    }

    @Override
    public void onClick(View view) {
        // The button is checked before the handler runs, so the handler already sees the row in
        // its chosen state when it is given the button.
        holder.radioButton.setChecked(true);
        adapter.onWallpaperSelected(holder.radioButton, pictureItem);
    }
}
