/*
 * Holds the app's process-wide state as public static fields that screens, the wallpaper and the
 * lock screen read and write directly, with no locking. It also has helpers for ads, consent,
 * networking, file copying, picture rotation and option lists. The option lists are rebuilt on
 * each call, reordered in place by selectItem, and their drawable ids are saved as comma-separated
 * strings by saveItems. The picture helpers look in the same fixed data folder that DataManager
 * fills.
 */
package config;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.activity.result.c_2;

import com.google.ads.consent.ConsentStatus;
import com.quanedor.christmas.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import app.graphics.ColorTint;
import app.model.QuadIndex;
import app.settings.PreferenceStore;
import mobileads.AdRequest;

/**
 * The app's shared state: the values SettingsManager loads from the saved preferences, which the
 * settings screens change and the wallpaper and lock screen read, plus small helpers they share.
 */
public final class AppSettings {
    /**
     * Same folder as DataManager.DATA_DIR, ending in a slash so that resolveEffect can append a
     * picture name directly.
     */
    private static final String DATA_DIR = "/data/data/com.quanedor.christmas/files/data/";
    /**
     * One shared generator, used by randomInt.
     */
    private static final Random random = new Random();

    // Pictures (WALLPAPERIMAGE, LOCKSCREENIMAGE) and the chooser list.
    public static String currentWallpaper = "p1";
    public static String lockScreenImage = "p1";
    /** 1 when the chooser picks the lock-screen image, 0 for the wallpaper ("from" extra). */
    public static int wallpaperTarget;
    /** The pictures of the chooser, PictureItem entries plus at most one AdItem. */
    public static ArrayList<c_2> wallpaperItems = new ArrayList<>();
    public static int fileCount;
    public static int count;
    /**
     * DownloadController sets this after a download has unpacked, so that the picture list gets
     * reloaded.
     */
    public static boolean justUnlocked;
    /**
     * The data id whose progress DataDownloadTask shows; a download for this id must already be
     * registered in DownloadsUIManager before that task publishes.
     */
    public static int pendingDataId;
    /** Folder the cropper writes its result into. */
    public static String dataPath = "/data/data/com.quanedor.christmas/cache/";
    public static boolean textureSizeChanged;

    // Remote values.
    public static String dataUrl = "";
    public static String privacyUrl = "";
    /** "icon-name-package" entries separated by "<>" (PROMO_DATA_STR). */
    public static String moreAppsData = "";
    /** Package names listed in PROMO_HOT. */
    public static ArrayList<String> hotPromoNames = new ArrayList<>();
    public static int currentPromoImage = 1;
    public static int lockScreenStatus;

    // Effects.
    public static boolean waterEffect;
    public static boolean useButterfly;
    public static int butterflyCount = 5;
    public static int particleCount = 10;
    public static boolean autoChangeBackground;
    public static int autoChangeMinutes = 5;
    public static String musicTrack = "";
    public static boolean fallingEnabled = true;
    public static boolean showFireflies;
    public static boolean showStar;
    public static int decorationCount = 10;
    public static boolean useSensor;
    /** Drawable id of the touch effect (TOUCH_MODE). */
    public static int effectType = R.drawable.snow;
    public static boolean pendingButterflyBurst;
    /** Frames per second (POWER). */
    public static int power = 35;
    public static float baseWidth = 720f;
    public static float scale = 1f;
    public static int segments = 8;
    /** Drawable ids of the four falling slots (PARTICLE_MODE). */
    public static QuadIndex particleMode = new QuadIndex("");
    /** Particles that take a colour (the colour panel is shown for them). */
    public static List<Integer> colorableParticles = Arrays.asList(R.drawable.snow, R.drawable.star, R.drawable.tim2);
    /** Colours of the four falling slots (getColor types 2..5). */
    public static int colorType2 = -1, colorType3 = -1, colorType4 = -1, colorType5 = -1;
    /** Touch effect colour and its tint. */
    public static int currentColor = -1;
    /**
     * White, matching currentColor -1 run through toColor.
     */
    public static ColorTint spriteColor = new ColorTint(1f, 1f, 1f);

    // Lock screen.
    /** Message colour (COLOR_MSG, getColor type 12). */
    public static int colorType12;
    public static String lockscreenMessage = "";
    public static int messageTextSize = 20;

    public static final String TOUCH_LIST_KEY = "TOUCH_LIST";
    /**
     * Also serves as the id of the channel built by buildNotificationChannel.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "com.quanedor.christmas";

    // Push messages.
    public static String imageUrls = "";
    public static String pushMessage = "";
    public static String pushPackages = "";
    public static int pushType;
    public static int notificationType;

    // Consent.
    public static boolean consentRequired;
    public static boolean userInEea;
    public static ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    /**
     * No instances; everything is reached statically.
     */
    private AppSettings() {
    }

    /** An ad request; non-personalised ads when the user chose so. */
    public static AdRequest buildAdRequest() {
        AdRequest.a_2 builder = new AdRequest.a_2();
        // Only an explicit NON_PERSONALIZED answer adds the "npa" extra; UNKNOWN and PERSONALIZED
        // both give a request without it.
        if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
            builder.a.putString("npa", "1");
        }
        return new AdRequest(builder);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no active network, so the method returns false
        // instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void copyFile(String src, String dst) throws IOException {
        File out = new File(dst);
        // Missing parent folders are created first; dst must have a parent path for this call.
        out.getParentFile().mkdirs();
        // Both streams close even when a read or write fails, an existing dst is overwritten, and
        // the IOException reaches the caller.
        try (InputStream in = new FileInputStream(src); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
        }
    }

    /** The chooser gets a native-ad row while banners are enabled and the device is online. */
    public static boolean shouldShowAd(Context context) {
        // Banners count as enabled while IS_ENABLE_BANNER has never been saved.
        return PreferenceStore.getInstance().getBoolean("IS_ENABLE_BANNER", true) && isNetworkAvailable(context);
    }

    /** A failed interstitial is loaded again only while the device is online. */
    public static boolean shouldReloadAds(Context context) {
        return isNetworkAvailable(context);
    }

    /** Asks whether ads may be personalised, keeps the answer and tells the callback. */
    public static void showConsent(Context context, final consent.Callback callback) {
        // One listener serves both buttons; the which argument tells them apart.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any button other than the positive one counts as non-personalised.
                consentStatus = which == DialogInterface.BUTTON_POSITIVE ? ConsentStatus.PERSONALIZED : ConsentStatus.NON_PERSONALIZED;
                // consentRequired is cleared before the callback runs, so the callback already
                // sees the updated state.
                consentRequired = false;
                callback.onConsentUpdated();
            }
        };
        // Dismissing the dialog without pressing a button leaves consentStatus and consentRequired
        // unchanged, and the callback is not called.
        new AlertDialog.Builder(context)
                .setTitle(R.string.consent_title)
                .setMessage(R.string.consent_message)
                .setPositiveButton(R.string.consent_personalized, listener)
                .setNegativeButton(R.string.consent_non_personalized, listener)
                .show();
    }

    /** The built-in touch effects; the screen appends the animated ones. */
    public static ArrayList<app.effect.ColorOption> getTouchItems() {
        // A fresh list on each call, so a caller may reorder it with selectItem without affecting
        // later calls.
        ArrayList<app.effect.ColorOption> list = new ArrayList<>();
        list.add(new app.effect.ColorOption(R.drawable.snow, "Snow"));
        list.add(new app.effect.ColorOption(R.drawable.star, "Star"));
        list.add(new app.effect.ColorOption(R.drawable.bell, "Bell"));
        list.add(new app.effect.ColorOption(R.drawable.leaf, "Leaf"));
        list.add(new app.effect.ColorOption(R.drawable.redtim, "Red Heart"));
        list.add(new app.effect.ColorOption(R.drawable.tim2, "Heart"));
        list.add(new app.effect.ColorOption(R.drawable.flower_lotus, "Lotus"));
        list.add(new app.effect.ColorOption(R.drawable.flower_daisy, "Daisy"));
        list.add(new app.effect.ColorOption(R.drawable.flower_orchid, "Orchid"));
        list.add(new app.effect.ColorOption(R.drawable.flower_sakura, "Sakura"));
        list.add(new app.effect.ColorOption(R.drawable.flower_apricot, "Apricot"));
        return list;
    }

    /** Saves the drawable ids of the list, comma-separated. */
    public static void saveItems(String key, ArrayList<? extends app.colors.ColorOption> list) {
        StringBuilder ids = new StringBuilder();
        for (app.colors.ColorOption option : list) {
            // The comma goes before every id except the first, so an empty list saves an empty
            // string; for example, ids 5 and 9 give "5,9".
            ids.append(ids.length() == 0 ? "" : ",").append(option.iconRes);
        }
        PreferenceStore.getInstance().putString(key, ids.toString());
    }

    /** The particles a falling slot can show; a new list for each wheel. */
    public static ArrayList<app.wheelitem.ColorOption> getParticleOptions() {
        ArrayList<app.wheelitem.ColorOption> list = new ArrayList<>();
        list.add(new app.wheelitem.ColorOption(R.drawable.snow, "Snow"));
        list.add(new app.wheelitem.ColorOption(R.drawable.leaf, "Leaf"));
        list.add(new app.wheelitem.ColorOption(R.drawable.redtim, "Red Heart"));
        list.add(new app.wheelitem.ColorOption(R.drawable.tim2, "Heart"));
        list.add(new app.wheelitem.ColorOption(R.drawable.flower_orchid, "Orchid"));
        list.add(new app.wheelitem.ColorOption(R.drawable.flower_lotus, "Lotus"));
        list.add(new app.wheelitem.ColorOption(R.drawable.flower_apricot, "Apricot"));
        list.add(new app.wheelitem.ColorOption(R.drawable.flower_daisy, "Daisy"));
        list.add(new app.wheelitem.ColorOption(R.drawable.flower_sakura, "Sakura"));
        list.add(new app.wheelitem.ColorOption(R.drawable.bell, "Bell"));
        return list;
    }

    /** Rotates the list so that the entry with the saved drawable id comes first (the shown one). */
    public static void selectItem(int iconRes, ArrayList<? extends app.colors.ColorOption> list) {
        // Linear search by drawable id; only the first match counts.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).iconRes == iconRes) {
                // Rotating by -i moves entry i to index 0 and keeps the cyclic order, so [a,b,c,d]
                // with a match at index 2 becomes [c,d,a,b]. With no match the list stays as it
                // is.
                Collections.rotate(list, -i);
                return;
            }
        }
    }

    /** An RGB int as 0..1 colour components. */
    public static ColorTint toColor(int rgb) {
        // Alpha bits are dropped; for example, 0xFF8000 gives (1.0, 128/255 ≈ 0.502, 0.0).
        return new ColorTint(((rgb >> 16) & 0xFF) / 255f, ((rgb >> 8) & 0xFF) / 255f, (rgb & 0xFF) / 255f);
    }

    /** The white-listed picture after the given one whose file is in the data folder. */
    public static String resolveEffect(String current) {
        // Falls back to p1..p5 when no white list has been saved.
        String[] names = PreferenceStore.getInstance().getString("WHITE_LIST", "p1,p2,p3,p4,p5").split(",");
        // A current name that is not in the list gives -1, so the walk below starts at index 0 and
        // covers every name once.
        int start = Arrays.asList(names).indexOf(current);
        // Walks the list cyclically, starting after current and ending on current itself; with
        // p1..p5 and current p4 the order is p5, p1, p2, p3, p4.
        for (int i = 1; i <= names.length; i++) {
            String name = names[(start + i) % names.length].trim();
            // A name qualifies only when its file exists in the data folder.
            if (new File(DATA_DIR + name).exists()) {
                return name;
            }
        }
        // When none of the listed files exists, the current name is kept.
        return current;
    }

    /** A random int from lo to hi, both included; lo when the range is empty. */
    public static int randomInt(int lo, int hi) {
        // Covers lo == hi as well as reversed bounds.
        if (hi <= lo) {
            return lo;
        }
        // The bound is hi - lo + 1 so that hi itself can come out; lo 3 and hi 5 give 3 plus 0..2.
        return lo + random.nextInt(hi - lo + 1);
    }

    /** File name in the data folder of the current wallpaper picture. */
    public static String getImageFileName() {
        return currentWallpaper;
    }

    /** Downloads a promo image; null when it cannot be fetched. */
    public static Bitmap getPromoBitmap(String url, String packageName) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // The stream closes before the disconnect in finally runs; data that BitmapFactory
            // cannot decode also comes back as null.
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // Network failures end here, so the caller only ever sees null.
            e.printStackTrace();
            return null;
        }
    }

    public static NotificationChannel buildNotificationChannel() {
        // NotificationChannel exists only on API 26 and later, so callers must build it only
        // there; default importance means notifications make a sound but do not pop up.
        return new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Christmas", NotificationManager.IMPORTANCE_DEFAULT);
    }

    // engine
    /** Set after a tap ring, cleared when the effect changes; nothing reads it. */
    public static boolean dirty;
}
