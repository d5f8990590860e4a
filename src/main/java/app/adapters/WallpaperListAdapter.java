/*
 * Binds a RecyclerView of wallpaper pictures plus an optional ad entry, and handles choosing a
 * wallpaper. The constructor may append an AdItem, c() sorts positions into picture rows (1) and
 * ad-entry rows (2), e() inflates holders and d() fills them, loading images with Glide. Row count
 * and types come from the shared AppSettings.wallpaperItems list, while the ad-entry branch reads
 * its item from items. onWallpaperSelected reads the position that d() stored in the radio button
 * tag and uses the selectedButton/selectedIndex pair to keep one row checked, then saves the
 * choice to preferences and tells the running WallpaperService.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.internal.ads.dp;
import com.google.android.gms.internal.ads.fu;
import com.google.android.gms.internal.ads.s30;
import com.quanedor.christmas.R;
import com.quanedor.jesus.Activity.UnlockWallpaperActivity;
import com.quanedor.jesus.WallpaperService;

import app.model.AdItem;
import app.model.PictureItem;
import app.settings.PreferenceStore;
import app.settings.SettingsManager;
import config.AppSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import r4.a3_2;
import r4.b3_2;
import r4.g0_2;
import r4.p_2;

public final class WallpaperListAdapter extends RecyclerView.d_2<RecyclerView.a0_2> {
    public final Context context;
    /**
     * This is the caller's list, kept by reference; the constructor may add an AdItem to it.
     */
    public final List<androidx.activity.result.c_2> items;
    /**
     * Every AdHolder created by e() is kept here.
     */
    public final ArrayList<AdHolder> adViews = new ArrayList<>();
    /**
     * The radio button and position of the currently checked picture; -1 means none, and d()
     * checks a row only when its position equals selectedIndex.
     */
    public RadioButton selectedButton = null;
    public int selectedIndex = -1;

    /**
     * Each construction issues its own ad request: it registers a NativeAdLoadedListener for this
     * holder, builds the loader and loads at once.
     */
    public final class AdHolder extends RecyclerView.a0_2 {
        public TemplateView templateView;

        public AdHolder(View view) {
            super(view);
            NativeAdLoadedListener listener = new NativeAdLoadedListener(this, view);
            // The ad unit id comes from the native_ads_id string resource.
            String adUnitId = WallpaperListAdapter.this.context.getString(R.string.native_ads_id);
            p_2 adClients = p_2.f;
            r4.j_2 loaderBuilder = new r4.j_2(adClients.b, WallpaperListAdapter.this.context, adUnitId, new fu());
            g0_2 adLoader = (g0_2) loaderBuilder.d(WallpaperListAdapter.this.context, false);
            try {
                // keeps the RemoteException catch below compilable
                if (false) {
                    throw (RemoteException) null;
                }
                // Registration happens before d() is read below, so the listener is in place when
                // the request is sent.
                adLoader.U1(new dp(listener));
            } catch (RemoteException e) {
                s30.h("Failed to add google native ad listener", e);
            }
            k4.e_2.a_2 requestBuilder = new k4.e_2.a_2();
            k4.d_2 nativeLoader = null;
            try {
                // keeps the RemoteException catch below compilable
                if (false) {
                    throw (RemoteException) null;
                }
                nativeLoader = new k4.d_2(WallpaperListAdapter.this.context, adLoader.d());
            } catch (RemoteException e) {
                s30.e("Failed to build AdLoader.", e);
                // On failure the loader is still built, around an a3_2 made from b3_2, so the call
                // that follows never sees a null loader.
                nativeLoader = new k4.d_2(WallpaperListAdapter.this.context, new a3_2(new b3_2()));
            }
            nativeLoader.a(new k4.e_2(requestBuilder));
        }
    }

    public WallpaperListAdapter(Context context, List<androidx.activity.result.c_2> list) {
        this.context = context;
        this.items = list;
        // Only a list of exactly five entries gets the AdItem, appended last; for example five
        // entries become six with the ad at index 5, while four or six entries are left unchanged.
        if (AppSettings.shouldShowAd(context) && list.size() == 5) {
            list.add(new AdItem(0));
        }
    }

    @Override
    public int a() {
        // Counts the shared AppSettings.wallpaperItems list, not items.
        return AppSettings.wallpaperItems.size();
    }

    @Override
    public int c(int i) {
        AppSettings.wallpaperItems.get(i);
        // Type 2 marks an AdItem entry and 1 any other entry; d() branches on these two values.
        return AppSettings.wallpaperItems.get(i) instanceof AdItem ? 2 : 1;
    }

    @Override
    public void d(RecyclerView.a0_2 holder, int position) {
        int itemViewType = c(position);
        if (itemViewType != 1) {
            if (itemViewType == 2) {
                // The cast holds because e() builds an ItemHolder for every view type except 0.
                ItemHolder itemHolder = (ItemHolder) holder;
                AdItem adItem = (AdItem) this.items.get(position);
                // GONE removes the radio button and its space from this row; tapping the image
                // goes to MoreClickListener instead.
                itemHolder.radioButton.setVisibility(View.GONE);
                MoreClickListener moreClickListener = new MoreClickListener(this);
                ImageView imageView = itemHolder.androidIcon;
                imageView.setOnClickListener(moreClickListener);
                com.bumptech.glide.g requestManager = com.bumptech.glide.b_2.g(this.context);
                Integer resourceId = R.drawable.more;
                com.bumptech.glide.f_2 requestBuilder = new com.bumptech.glide.f_2<>(requestManager.q, requestManager, Drawable.class, requestManager.r);
                requestBuilder.V = resourceId;
                requestBuilder.X = true;
                // the resource signature combines the app version key (cached per package) with the night mode bits
                ConcurrentHashMap versionKeys = r3.b_2.a;
                Context builderContext = requestBuilder.Q;
                String packageName = builderContext.getPackageName();
                v2.e_2 versionKey = (v2.e_2) versionKeys.get(packageName);
                if (versionKey == null) {
                    PackageInfo packageInfo;
                    try {
                        packageInfo = builderContext.getPackageManager().getPackageInfo(builderContext.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("AppVersionSignature", "Cannot resolve info for" + builderContext.getPackageName(), e);
                        packageInfo = null;
                    }
                    String version = packageInfo != null ? String.valueOf(packageInfo.versionCode)
                            : UUID.randomUUID().toString();
                    versionKey = new r3.d_2(version);
                    // putIfAbsent keeps whichever key reached the map first, so concurrent binds
                    // for one package share one key; its value is the versionCode as text, for
                    // example "12", or a random UUID when package info cannot be read.
                    v2.e_2 existingKey = (v2.e_2) versionKeys.putIfAbsent(packageName, versionKey);
                    if (existingKey != null) {
                        versionKey = existingKey;
                    }
                }
                // The mask keeps the night-mode bits of uiMode, so switching between day and night
                // changes the signature and reloads the image.
                int nightMode = builderContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                r3.a_2 resourceSignature = new r3.a_2(nightMode, versionKey);
                ((com.bumptech.glide.f_2) requestBuilder.r((o3.e_2) new o3.e_2().l(resourceSignature)).m(true)).t(imageView);
            }
            // Rows of any other type are left as inflated.
            return;
        }
        // Any exception while binding a picture row is printed and swallowed, leaving the row
        // partly bound instead of crashing.
        try {
            ItemHolder itemHolder2 = (ItemHolder) holder;
            ImageView pictureView = itemHolder2.androidIcon;
            ImageView lockView = itemHolder2.lockIcon;
            ((ItemHolder) holder).radioButton.setTag(Integer.valueOf(position));
            PictureItem pictureItem = (PictureItem) AppSettings.wallpaperItems.get(position);
            pictureItem.getClass();
            // Both branches set visibility because a recycled row may still show the lock from
            // another picture.
            if (pictureItem.locked) {
                lockView.setVisibility(View.VISIBLE);
            } else {
                lockView.setVisibility(View.INVISIBLE);
            }
            com.bumptech.glide.g requestManager = com.bumptech.glide.b_2.g(this.context);
            // Picture files are read by imageName from the data folder under the app's files
            // directory.
            Uri uri = Uri.fromFile(new File("/data/data/com.quanedor.christmas/files/data/" + pictureItem.imageName));
            com.bumptech.glide.f_2 requestBuilder = new com.bumptech.glide.f_2<>(requestManager.q, requestManager, Drawable.class, requestManager.r);
            requestBuilder.V = uri;
            requestBuilder.X = true;
            ((com.bumptech.glide.f_2) requestBuilder.m(true)).t(pictureView);
            RadioButton radioButton = itemHolder2.radioButton;
            radioButton.setText("");
            pictureView.setOnClickListener(new PictureClickListener(this, itemHolder2, pictureItem));
            radioButton.setOnClickListener(new RadioClickListener(this, pictureItem));
            lockView.setOnClickListener(new LockClickListener(this, pictureItem));
            boolean checked = true;
            // Setting the checked state on every bind keeps recycled rows in line with
            // selectedIndex, so only the selected position shows checked.
            if (this.selectedIndex != position) {
                checked = false;
            }
            radioButton.setChecked(checked);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.a0_2 e(RecyclerView recyclerView, int viewType) {
        if (viewType == 0) {
            // View type 0 gets the ad layout and is recorded in adViews; any other type gets a
            // picture row.
            View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.ads_recycle_item, recyclerView, false);
            AdHolder adHolder = new AdHolder(inflate);
            this.adViews.add(adHolder);
            return adHolder;
        }
        return new ItemHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_layout, recyclerView, false));
    }

    /**
     * Holds the radio button, picture and lock icon of a row_layout view, each looked up once per
     * holder.
     */
    public static final class ItemHolder extends RecyclerView.a0_2 {
        public final RadioButton radioButton;
        public final ImageView androidIcon;
        public final ImageView lockIcon;

        public ItemHolder(View view) {
            super(view);
            this.radioButton = view.findViewById(R.id.radioButtonChooseNew);
            this.androidIcon = view.findViewById(R.id.img_android);
            this.lockIcon =  view.findViewById(R.id.img_lock);
        }
    }

    /**
     * Handles a row's radio button for a picture. A locked picture unchecks the button and opens
     * UnlockWallpaperActivity with the image name as img_name, choosing nothing. Otherwise the row
     * position comes from the button tag set in d(), and choosing the already selected row again
     * does nothing.
     */
    public void onWallpaperSelected(RadioButton radioButton, PictureItem pictureItem) {
        boolean locked = pictureItem.locked;
        Context context = this.context;
        String imageName = pictureItem.imageName;
        if (locked) {
            radioButton.setChecked(false);
            Intent intent = new Intent(context, UnlockWallpaperActivity.class);
            intent.putExtra("img_name", imageName);
            context.startActivity(intent);
            return;
        }
        int position = ((Integer) radioButton.getTag()).intValue();
        if (this.selectedIndex != position) {
            // Only a checked button becomes the selection: the previous button is unchecked and
            // the pair updated, so with selectedIndex 2 and row 4 tapped, row 2 ends unchecked and
            // selectedIndex becomes 4.
            if (radioButton.isChecked()) {
                RadioButton previousButton = this.selectedButton;
                if (previousButton != null) {
                    previousButton.setChecked(false);
                }
                this.selectedButton = radioButton;
                this.selectedIndex = position;
                // Target 1 stores the image as the lock screen image and any other value stores it
                // as the wallpaper; each is saved under its own preference key and logged with 0
                // or 1.
                if (AppSettings.wallpaperTarget == 1) {
                    AppSettings.lockScreenImage = imageName;
                    PreferenceStore.getPreferences().putString("LOCKSCREENIMAGE", AppSettings.lockScreenImage);
                    SettingsManager.getInstance().logSelectContent(AppSettings.lockScreenImage, 0);
                } else {
                    AppSettings.currentWallpaper = imageName;
                    PreferenceStore.getPreferences().putString("WALLPAPERIMAGE", AppSettings.currentWallpaper);
                    SettingsManager.getInstance().logSelectContent(AppSettings.currentWallpaper, 1);
                }
                Toast toast = Toast.makeText(context, "Done", Toast.LENGTH_SHORT);
                toast.show();
                // The Done toast is cancelled after 400 ms through a Handler on the calling
                // thread's looper.
                new Handler().postDelayed(() -> toast.cancel(), 400L);
                try {
                    WallpaperService wallpaperService = WallpaperService.instance;
                    if (wallpaperService != null) {
                        // Whichever target was set, the running service, if any, is handed
                        // AppSettings.currentWallpaper; any exception is printed rather than
                        // thrown.
                        wallpaperService.particleSystem.backgroundLoader.loadImage(AppSettings.currentWallpaper);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // An unchecked button clears selectedButton but leaves selectedIndex as it was.
                this.selectedButton = null;
            }
        }
    }
}
