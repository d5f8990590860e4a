/*
 * Supplies promo rows for a list view from a list of PromoItem objects. The constructor reorders
 * that list in place against the promo order held by SettingsManager. getView binds each row
 * through a cached view holder: it loads the icon from the app's promo files folder, sets the
 * title, shows or hides the hot badge and attaches click listeners that carry the row position.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quanedor.christmas.R;
import com.quanedor.jesus.application.QUANEDORApplication;

import app.model.PromoItem;
import app.settings.SettingsManager;
import config.AppSettings;

import java.util.ArrayList;
import java.util.Optional;

import y2.l_2;

public final class PromoListAdapter extends BaseAdapter implements Filterable {
    public final FirebaseAnalytics analytics;
    public final Context context;
    /**
     * This is the caller's list itself, not a copy; the constructor reorders it and getView reads
     * it by position.
     */
    public final ArrayList promos;
    public final LayoutInflater inflater;

    public static final class PromoViewHolder {
        public ImageView icon;
        public TextView title;
        public ImageView hotIcon;
    }

    public PromoListAdapter(Context context, ArrayList<PromoItem> promoItems) {
        inflater = LayoutInflater.from(context);
        analytics =  FirebaseAnalytics.getInstance(QUANEDORApplication.instance);
        this.context = context;
        this.promos = promoItems;
        int i = 0;
        // Streams and Optional need API 24, so on older devices the list keeps the caller's order.
        if (Build.VERSION.SDK_INT >= 24) {
            for (PromoItem promoItem : (ArrayList<PromoItem>) SettingsManager.getInstance().promoItems) {
                ArrayList<PromoItem> arrayList = this.promos;
                Optional<PromoItem> findAny = arrayList.stream().filter(new PromoMatchFilter(promoItem)).findAny();
                if (findAny.isPresent()) {
                    n0.i_2.b(arrayList, new PromoRemoveFilter(promoItem));
                    // Each match is inserted at the next front slot i, so matches come first in
                    // SettingsManager order; for example promos [A, B, C] with saved order [C, A]
                    // puts C at index 0 and A at index 1.
                    arrayList.add(i, findAny.get());
                    i++;
                }
            }
        }
    }

    @Override
    public int getCount() {
        return this.promos.size();
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    @Override
    public Object getItem(int i) {
        return 0;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        PromoViewHolder promoViewHolder;
        // A recycled row already carries its holder in the view tag, so the three findViewById
        // lookups run only for newly inflated rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_simple_list_item, parent, false);
            promoViewHolder = new PromoViewHolder();
            promoViewHolder.icon = convertView.findViewById(R.id.imageView1);
            promoViewHolder.hotIcon = convertView.findViewById(R.id.imageViewhot);
            promoViewHolder.title =  convertView.findViewById(R.id.textView1);
            convertView.setTag(promoViewHolder);
        } else {
            promoViewHolder = (PromoViewHolder) convertView.getTag();
        }

        com.bumptech.glide.g requestManager = com.bumptech.glide.b_2.g(context);
        // The icon file is the item's imageName plus .jpg, read from the promo folder under the
        // app's files directory.
        String fileName = ((PromoItem) promos.get(i)).imageName + ".jpg";
        com.bumptech.glide.f_2 requestBuilder = new com.bumptech.glide.f_2<>(requestManager.q, requestManager, Drawable.class, requestManager.r);
        requestBuilder.V = "/data/data/com.quanedor.christmas/files/promo/" + fileName;
        requestBuilder.X = true;
        ((com.bumptech.glide.f_2) requestBuilder.m(false).d(l_2.a)).t(promoViewHolder.icon);
        promoViewHolder.title.setText(((PromoItem) promos.get(i)).title);
        if (!AppSettings.hotPromoNames.contains(((PromoItem) promos.get(i)).promoId)) {
            // INVISIBLE keeps the badge's layout space, and a recycled row needs both branches to
            // reset a badge left over from an earlier promo.
            promoViewHolder.hotIcon.setVisibility(View.INVISIBLE);
        } else {
            promoViewHolder.hotIcon.setVisibility(View.VISIBLE);
        }
        // New listeners are made on every bind so each one holds the current position i rather
        // than the position the recycled row was first built for.
        promoViewHolder.icon.setOnClickListener(new PromoIconClickListener(this, i));
        promoViewHolder.title.setOnClickListener(new PromoTitleClickListener(this, i));
        return convertView;
    }
}
