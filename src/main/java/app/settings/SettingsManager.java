/*
 * Keeps persisted preferences and the static fields of AppSettings in step, and pushes each change
 * into the running wallpaper. The first call to getInstance builds the one SettingsManager, whose
 * constructor reads every supported key from PreferenceStore, copies it into AppSettings or a
 * field here, and pokes the wallpaper's particle system where one exists. After that, code that
 * stores a new preference calls applySetting with the matching SettingKey, so that only that value
 * is re-read and its side effect is re-run. The static update helpers are shared by both paths,
 * and image changes are also passed on to registered Imagerchooser listeners.
 */
package app.settings;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quanedor.christmas.R;
import com.quanedor.jesus.Activity.Imagerchooser;
import com.quanedor.jesus.WallpaperService;
import com.quanedor.jesus.application.QUANEDORApplication;

import java.util.ArrayList;
import java.util.Iterator;

import config.AppSettings;
import app.model.PromoItem;
import app.model.QuadIndex;

public final class SettingsManager{

    /**
     * Holds the single instance built lazily by getInstance; it is public, so it can be read or
     * replaced from outside without going through the synchronized method.
     */
    public static SettingsManager instance;
    /**
     * Copy of the IS_COPIED_ASSETS preference; false until the stored flag says otherwise.
     */
    public boolean copiedAssets;

    /**
     * The initial 1 only lasts until the constructor replaces it with OPEN_TIMES, whose default is
     * also 1.
     */
    public int openTimes = 1;


    /**
     * Untyped list of objects cast to SettingListener when notified; only entries that are also
     * Imagerchooser instances are called, and only for the two image keys.
     */
    public final ArrayList listeners;
    /**
     * Filled with one PromoItem per non-empty PROMO_HOT entry, in the same order as
     * AppSettings.hotPromoNames, by loadPromoHot.
     */
    public final ArrayList promoItems = new ArrayList();
    /**
     * Taken from the application context in the constructor, so QUANEDORApplication.appContext
     * must be set before the first getInstance call.
     */
    public final FirebaseAnalytics analytics;


    /**
     * Each constant's name is the same text as the preference key read for it, for example
     * IS_WATER_EFFECT. Constants with no case in applySetting, such as SOUND_PATH or WHITE_LIST,
     * fall through to the default branch and change nothing.
     */
    public enum SettingKey {

        WALLPAPERIMAGE,
        LOCKSCREENIMAGE,
        CURRENTPROMOIMAGE,
        IS_WATER_EFFECT,
        IS_USE_BUTTERFLY,
        IS_AUTO_CHANGE_BG,
        IS_USE_SOUND,
        SOUND_PATH,
        LOCK_SCREEN_STATUS,
        POWER,
        SENSOR,
        TOUCH_MODE,
        PARTICLE_MODE,
        COLOR_MSG,

        DATA_URL,
        PRIVACY_URL,
        TIME_SHOW_ADS,
        PROMO_HOT,
        WALLPAPER_HOT,
        IS_COPIED_ASSETS,
        DOWNLOADED_DATA,
        OPEN_TIMES,
        SHOW_FIRST_ADS_ON_TIMES,
        DATA_PROMO_URL,
        WHITE_LIST,
        LAST_TIME_EXIT,
        TIME_UNLOCK_LWP,
        IS_ENABLE_BANNER,
        PROMO_DATA_STR,
        IS_USE_PARTICLE, IS_SHOW_FIREFLIES, IS_SHOW_STAR;


        SettingKey() {
        }
    }

    /**
     * Callback with no arguments; a listener must read the new value from AppSettings itself.
     */
    public interface SettingListener {
        void onSettingChanged();
    }

    /**
     * Reads the store on every call instead of caching, so a newly saved list is seen at once;
     * with no stored value the comma-separated default is returned.
     */
    public static String getWhiteList(){
        return PreferenceStore.getInstance().getString("WHITE_LIST", "p1,p2,p3,p4,p5");
    }


    /**
     * Runs the same reads, in the same way, as the matching applySetting cases, so startup and
     * later changes leave AppSettings in the same state.
     */
    public SettingsManager() {
        listeners = new ArrayList();
        analytics = FirebaseAnalytics.getInstance(QUANEDORApplication.appContext);
        updateWallpaperImage();
        updateLockScreenImage();
        updateCurrentPromoImage();
        AppSettings.waterEffect = PreferenceStore.getInstance().getBoolean("IS_WATER_EFFECT", false);
        // The wallpaper service may not be running when settings load, so every particle-system
        // refresh is skipped when its static instance is null.
        if (WallpaperService.instance != null) {
            WallpaperService.instance.particleSystem.runGustTimer();
        }


        AppSettings.useButterfly = PreferenceStore.getInstance().getBoolean("IS_USE_BUTTERFLY", false);
        if (WallpaperService.instance != null) {
            WallpaperService.instance.particleSystem.refreshSprites();
        }


        AppSettings.autoChangeBackground = PreferenceStore.getInstance().getBoolean("IS_AUTO_CHANGE_BG", false);
        if (WallpaperService.instance != null) {
            WallpaperService.instance.particleSystem.applyMusicState();
        }


        // Stored as an int with default 0 and only copied; nothing in this class reads it further.
        AppSettings.lockScreenStatus = PreferenceStore.getInstance().getInt("LOCK_SCREEN_STATUS", 0);

        // These helpers are static and are shared with applySetting; updatePower also recomputes
        // the frame interval if the engine already exists.
        updatePower();
        updateSensor();
        applyTouchMode();
        updateParticleMode();
        updateColorMsg();


        AppSettings.dataUrl = PreferenceStore.getInstance().getString("DATA_URL", "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/com.example.christmas%2Fnoel.zip?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        AppSettings.privacyUrl = PreferenceStore.getInstance().getString("PRIVACY_URL", "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/privacy%2Fnew_privacy.html?alt=media&token=YOUR_DOWNLOAD_TOKEN");

        PreferenceStore.getInstance().getInt("TIME_SHOW_ADS", 30);

        // Rebuilds promoItems and AppSettings.hotPromoNames from scratch, so calling it again
        // later does not add duplicate entries.
        loadPromoHot();



        this.copiedAssets = PreferenceStore.getInstance().getBoolean("IS_COPIED_ASSETS", false);

        this.openTimes = PreferenceStore.getInstance().getInt("OPEN_TIMES", 1);


        // The long literal is only the fallback used when PROMO_DATA_STR has never been stored; a
        // saved value replaces it entirely.
        AppSettings.moreAppsData = PreferenceStore.getInstance().getString("PROMO_DATA_STR", "pic30-3D Jesus Live Wallpaper-com.example.jesus <> pic25-3D Unicorn Live Wallpaper-com.example.unicorn<> pic21-3D Waterfall Live Wallpaper-com.example.waterfall<> pic18-3D Christmas Wallpapers-com.example.christmas <>  pic16-3D Discus Aquarium Live Wallpapers-com.example.discusfish<> pic8-3D Peacocks Live Wallpaper-com.example.peacock<> pic23-3D Moon Lightning Live Wallpaper-com.example.Moonlight<> pic13-3D Fairy Tale Live Wallpaper-com.example.fairytale<> pic14-3D Dolphin Live Wallpaper-com.example.dolphin<> pic32-3D Sakura Live Wallpapers-com.example.sakura3d<> pic29-3D Bengal Tiger Live Wallpaper-com.example.bengal.tiger<> pic27-3D Phoenix Bird Live Wallpaper-com.example.phoenix<> pic10-3D Koi Fish Live Wallpaper-com.example.koi<> pic4-3D Lotus Wallpapers-com.example.lotus<> pic26-3D Sunflower Live Wallpaper-com.example.sunflower<> pic3-Noel Live Wallpaper-com.example.noel<> pic5-3D Dubai Live Wallpaper-com.example.dubai<> pic6-3D Planet Live Wallpaper-com.example.planet3d<> pic1-3D Love Live Wallpaper-com.example.love<> pic2-3D Winter Snow Live Wallpaper-com.example.wintersnow<> pic7-Paradise Live Wallpaper-com.example.paradise<> pic9-3D Hinduism Live Wallpaper-com.example.Hinduism<> pic11-3D Firefly Live Wallpapers-com.example.firefly<> pic12-3D Eagle Live Wallpaper-com.example.eagle<> pic15-3D Dragon Live Wallpaper-com.example.dragon<> pic17-3D Happy Birthday Live Wallpaper-com.example.birthdaylwp<> pic19-Arowana Live Wallpapers-com.example.arowana<> pic20-3D Autumn Live Wallpaper-com.example.autumn<> pic22-3D Flowerhorn Cichlid Live Wallpaper-com.example.Flowerhorncichlid<> pic24-3D Cute Rabbit Live Wallpapers-com.example.rabbit<> pic28-3D Tulip Live Wallpaper-com.example.tulip<> pic31-3D Orchid Live Wallpaper-com.example.orchid3d<> pic33-3D Lighting Storm Live Wallpaper-com.example.lightningstorm<> pic34-3D Samurai Live Wallpapers-com.example.samurai<> play_icon-Show More great apps!!!- https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");
        AppSettings.fallingEnabled = PreferenceStore.getInstance().getBoolean("IS_USE_PARTICLE", true);
        if (WallpaperService.instance != null) {
            WallpaperService.instance.particleSystem.refreshFalling();
        }
        AppSettings.showFireflies = PreferenceStore.getInstance().getBoolean("IS_SHOW_FIREFLIES", false);
        if (WallpaperService.instance != null) {
            WallpaperService.instance.particleSystem.refreshSparkles();
        }
        // Star state goes last, after the falling and firefly flags it is read alongside.
        updateShowStar();

    }

    /**
     * Synchronized so that two threads calling first at the same time cannot each build a manager
     * and run the constructor's reads and refreshes twice.
     */
    public static synchronized SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    /**
     * A selectList of 0 logs content_type "LockScreen" and any other value logs "Wallpaper"; the
     * contentType argument is sent as item_id, and the version and application id are fixed
     * strings.
     */
    public final void logSelectContent(String contentType, int selectList) {
        Bundle bundle = new Bundle();
        if (selectList == 0) {
            bundle.putString("content_type", "LockScreen");
        } else {
            bundle.putString("content_type", "Wallpaper");
        }
        bundle.putString("item_id", contentType);
        bundle.putString("version_name", "202.GG");
        bundle.putString("APPLICATION_ID", "com.example.christmas");
        this.analytics.logEvent("select_content", bundle);
    }

    /**
     * Re-reads only the preference named by settingKey and re-runs its side effect; the caller
     * must have written the new value to PreferenceStore first, or the old or default value is
     * read again.
     */
    public final void applySetting(SettingKey settingKey) {

        Iterator it;

        SettingListener settingListener;
        switch (settingKey) {

            // After the global is updated, each listener that is an Imagerchooser is told, so a
            // chooser screen can redraw its selection; the lock-screen case below does the same.
            case WALLPAPERIMAGE:
                updateWallpaperImage();
                it = listeners.iterator();
                while (it.hasNext()) {
                    settingListener = (SettingListener) it.next();
                    if (settingListener instanceof Imagerchooser) {
                        settingListener.onSettingChanged();
                    }
                }
                return;
            case LOCKSCREENIMAGE:
                updateLockScreenImage();
                it = listeners.iterator();
                while (it.hasNext()) {
                    settingListener = (SettingListener) it.next();
                    if (settingListener instanceof Imagerchooser) {
                        settingListener.onSettingChanged();
                    }
                }
                return;
            // Unlike the two image cases above, a promo image change notifies no listener.
            case CURRENTPROMOIMAGE:
                updateCurrentPromoImage();
                return;
            case IS_WATER_EFFECT:
                AppSettings.waterEffect = PreferenceStore.getInstance().getBoolean("IS_WATER_EFFECT", false);
                if (WallpaperService.instance != null) {
                    WallpaperService.instance.particleSystem.runGustTimer();
                }
                return;
            case IS_USE_BUTTERFLY:
                AppSettings.useButterfly = PreferenceStore.getInstance().getBoolean("IS_USE_BUTTERFLY", false);
                if (WallpaperService.instance != null) {
                    WallpaperService.instance.particleSystem.refreshSprites();
                }
                return;
            case IS_AUTO_CHANGE_BG:
                AppSettings.autoChangeBackground = PreferenceStore.getInstance().getBoolean("IS_AUTO_CHANGE_BG", false);
                if (WallpaperService.instance != null) {
                    WallpaperService.instance.particleSystem.applyMusicState();
                }
                return;

            case LOCK_SCREEN_STATUS:
                AppSettings.lockScreenStatus = PreferenceStore.getInstance().getInt("LOCK_SCREEN_STATUS", 0);
                return;
            case POWER:
                updatePower();
                return;
            case SENSOR:
                updateSensor();
                return;
            case TOUCH_MODE:
                applyTouchMode();
                return;
            case PARTICLE_MODE:
                updateParticleMode();
                return;
            case COLOR_MSG:
                updateColorMsg();
                return;
            case DATA_URL:
                AppSettings.dataUrl = PreferenceStore.getInstance().getString("DATA_URL", "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/com.example.christmas%2Fnoel.zip?alt=media&token=YOUR_DOWNLOAD_TOKEN");
                return;
            case PRIVACY_URL:
                AppSettings.privacyUrl = PreferenceStore.getInstance().getString("PRIVACY_URL", "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/privacy%2Fnew_privacy.html?alt=media&token=YOUR_DOWNLOAD_TOKEN");
                return;
            case TIME_SHOW_ADS:
                PreferenceStore.getInstance().getInt("TIME_SHOW_ADS", 30);
                return;
            case PROMO_HOT:
                loadPromoHot();
                return;

            case IS_COPIED_ASSETS:
                this.copiedAssets = PreferenceStore.getInstance().getBoolean("IS_COPIED_ASSETS", false);
                return;
            case DOWNLOADED_DATA:
                PreferenceStore.getInstance().getBoolean("DOWNLOADED_DATA", false);
                return;
            case OPEN_TIMES:
                this.openTimes = PreferenceStore.getInstance().getInt("OPEN_TIMES", 1);
                return;

            case IS_USE_PARTICLE:
                AppSettings.fallingEnabled = PreferenceStore.getInstance().getBoolean("IS_USE_PARTICLE", true);
                if (WallpaperService.instance != null) {
                    WallpaperService.instance.particleSystem.refreshFalling();
                }
                return;
            case IS_SHOW_FIREFLIES:
                AppSettings.showFireflies = PreferenceStore.getInstance().getBoolean("IS_SHOW_FIREFLIES", false);
                if (WallpaperService.instance != null) {
                    WallpaperService.instance.particleSystem.refreshSparkles();
                }
                return;
            case IS_SHOW_STAR:
                updateShowStar();
                return;
            // Keys without their own case, such as IS_USE_SOUND or LAST_TIME_EXIT, end here with
            // no read and no effect.
            default:
                return;
        }
    }

    /**
     * When the service runs, both leaves and stars are respawned, leaves first, whichever way the
     * flag was set.
     */
    public static void updateShowStar(){
        AppSettings.showStar = PreferenceStore.getInstance().getBoolean("IS_SHOW_STAR", false);
        if (WallpaperService.instance != null) {
            WallpaperService.instance.particleSystem.spawnLeaves();
            WallpaperService.instance.particleSystem.spawnStars();
        }
    }

    /**
     * Falls back to "p1" when nothing is stored; the lock-screen image below uses the same
     * default.
     */
    public static void updateWallpaperImage() {
        AppSettings.currentWallpaper = PreferenceStore.getInstance().getString("WALLPAPERIMAGE", "p1");
        Log.d("wp debug", "current_wallpaper_image" + AppSettings.currentWallpaper);
    }

    public static void updateLockScreenImage() {
        AppSettings.lockScreenImage = PreferenceStore.getInstance().getString("LOCKSCREENIMAGE", "p1");
        Log.d("wp debug", "currentLockScreenImage" + AppSettings.lockScreenImage);
    }

    public static void updateCurrentPromoImage() {
        AppSettings.currentPromoImage = PreferenceStore.getInstance().getInt("CURRENTPROMOIMAGE", 1);
        Log.d("wp debug", "current_promo_picture" + AppSettings.currentPromoImage);
    }

    public static void updateColorMsg() {
        AppSettings.colorType12 = PreferenceStore.getInstance().getInt("COLOR_MSG", 0);
        Log.d("wp debug", "updateColorMsg" + AppSettings.colorType12);
    }

    /**
     * The stored string is handed whole to QuadIndex, and the result's toString is logged, so the
     * parsing rules live in that class.
     */
    public static void updateParticleMode() {
        AppSettings.particleMode = new QuadIndex(PreferenceStore.getInstance().getString("PARTICLE_MODE", ""));
        Log.d("wp debug", "current particle mode" + AppSettings.particleMode.toString());
    }

    public static void updateSensor() {
        AppSettings.useSensor = PreferenceStore.getInstance().getBoolean("SENSOR", false);
        Log.d("wp debug", "updateSensor" + AppSettings.useSensor);
    }

    /**
     * POWER acts as a frame rate: with the default 35 the interval is 1000000000 / 35 = 28571428
     * ns, about 28.6 ms per frame. Integer division drops the remainder, and the engine field is
     * only written when engineHolder already exists.
     */
    public static void updatePower() {
        AppSettings.power = PreferenceStore.getInstance().getInt("POWER", 35);
        if (WallpaperService.engineHolder != null) {
            WallpaperService.engineHolder.frameIntervalNanos = 1000000000 / AppSettings.power;
        }
    }

    public static void applyTouchMode(){
        // The second read overrides the first one.
        AppSettings.effectType = PreferenceStore.getInstance().getInt("TOUCH_MODE", R.drawable.star);
        AppSettings.effectType = PreferenceStore.getInstance().getInt("TOUCH_MODE", R.drawable.snow);
        Log.d("wp debug", "touch mode" + AppSettings.effectType);
    }

    /**
     * PROMO_HOT is a semicolon-separated list. For "p3;;p7" the split gives "p3", "" and "p7", the
     * empty part is skipped, and both lists end up holding p3 then p7.
     */
    public final void loadPromoHot() {
        String hot = PreferenceStore.getInstance().getString("PROMO_HOT", "");
        Log.d("wp debug", "promo hot " + hot);
        // Both lists are cleared before filling, so a stored value with no entries leaves them
        // empty instead of keeping the previous promos.
        promoItems.clear();
        AppSettings.hotPromoNames.clear();

        String[] list = hot.split(";");
        for (String s : list) {
            // The check treats only an empty segment as blank; a segment holding just spaces is
            // kept as an entry.
            if(!s.equalsIgnoreCase("")){
                promoItems.add(new PromoItem(s));
                AppSettings.hotPromoNames.add(s);
            }
        }

    }
}
