/*
 * Logs an analytics event, then opens the promo's store page. The adapter and row position are
 * fixed at construction, and the item is read from adapter.promos only at tap time.
 */
package app.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.model.PromoItem;

/**
 * Opens the store page of the promo at this row: the Play Store app when there is one, else the
 * web page. An entry whose package is already a link opens that link.
 */
public class PromoIconClickListener implements View.OnClickListener {
    public final PromoListAdapter adapter;
    public final int position;

    public PromoIconClickListener(PromoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The list is read when the tap happens, so position must still be valid for
        // adapter.promos at that moment.
        String pkg = ((PromoItem) adapter.promos.get(position)).promoId;
        Bundle bundle = new Bundle();
        bundle.putString("content_type", "promo");
        bundle.putString("item_id", pkg);
        // The event is logged before the page is opened, so a tap is counted even when no app can
        // open the link.
        adapter.analytics.logEvent("select_content", bundle);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pkg.startsWith("http") ? pkg : "market://details?id=" + pkg));
        // The new-task flag lets the adapter's context start the page even when that context is
        // not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
