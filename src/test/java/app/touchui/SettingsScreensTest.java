/*
 * Drives MainActivity's home menu and each settings screen it opens, under Robolectric. The tests
 * check that choices land in the static AppSettings fields and in the PreferenceStore, and that
 * they open the right activities and reach a running WallpaperService scene. They also cover the
 * about, ads and more-apps screens. setUp clears the singleton and every flag the tests toggle
 * before the activity is built, so that the activity reads a known state.
 */
package app.touchui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import afzkl.development.colorpickerview.view.ColorPanelView;
import app.ads.AdsManager;
import app.ads.FullScreenCallback;
import app.colors.ColorOption;
import app.settings.PreferenceStore;
import app.settings.SettingsManager;
import app.wallpaper.effects.FallingParticleScene;
import com.quanedor.christmas.R;
import com.quanedor.jesus.Activity.Imagerchooser;
import com.quanedor.jesus.Activity.MainActivity;
import com.quanedor.jesus.Activity.getColor;
import com.quanedor.jesus.WallpaperService;
import com.wx.wheelview.widget.WheelView;
import config.AppSettings;
import interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        SettingsManager.instance = null;
        // performClick toggles a box, so each flag must start false for one click to make it true.
        // fallingEnabled starts true because the particle test expects one click to turn it off.
        AppSettings.waterEffect = AppSettings.useButterfly = AppSettings.showFireflies = AppSettings.showStar = false;
        AppSettings.useSensor = AppSettings.autoChangeBackground = AppSettings.consentRequired = false;
        AppSettings.fallingEnabled = true;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private boolean pref(String key) {
        // A key that was never written reads as false, so an unsaved choice fails the assertion.
        return PreferenceStore.getInstance().getBoolean(key, false);
    }

    /** Scrolls a particle wheel to the row showing the given picture, as a user would. */
    private void pick(int wheel, int drawable) {
        // Rows are matched by iconRes, not by position. If several rows show the drawable, the
        // last one ends up selected; if none does, the wheel does not move.
        List<? extends ColorOption> rows = AppSettings.getParticleOptions();
        for (int i = 0; i < rows.size(); i++)
            if (rows.get(i).iconRes == drawable) ((WheelView<?>) view(wheel)).setSelection(i);
    }

    @Test
    public void homeButtonsOpenEachScreenAndBackReturnsHome() {
        // Each pair is a home button and a view that exists only on the screen that button opens.
        int[][] screens = {{R.id.btEffect, R.id.cb_water}, {R.id.btTouch, R.id.touch_wheel},
                {R.id.btParticle, R.id.particle_img_1}, {R.id.btSensor, R.id.cb_sensor},
                {R.id.btAuto, R.id.cb_auto_change_bg}, {R.id.btLockscreen, R.id.checkBox_ls}, {R.id.btMore, R.id.listView1}};
        for (int[] s : screens) {
            view(s[0]).performClick();
            assertNotNull(view(s[1]));
            // btMore belongs to the home menu. It vanishes while a screen is open and comes back
            // after back, which shows that the screen replaced the menu and back restored it.
            assertNull(view(R.id.btMore));
            activity.onBackPressed();
            assertNull(view(s[1]));
            assertNotNull(view(R.id.btMore));
        }
        // No wallpaper is running, so the lock-screen button stays hidden.
        assertEquals(View.GONE, view(R.id.btLockscreen).getVisibility());
        view(R.id.bt_choose_lwp).performClick();
        Intent chooser = started();
        assertEquals(Imagerchooser.class.getName(), chooser.getComponent().getClassName());
        // from 0 marks the home screen's chooser; the lock screen's chooser uses 1.
        assertEquals(0, chooser.getIntExtra("from", -1));
        view(R.id.btApply).performClick();
        // Apply opens the platform's live wallpaper chooser by its action.
        assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", started().getAction());
        activity.onBackPressed();
        // Back on the home menu finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialShowsOnlyOnceLoadedAndReloadsWhenClosed() {
        // The home fragment is looked up with its class name as the tag. Its adsManager holds the
        // interstitial, which is null while no ad has loaded, so opening a screen then shows
        // nothing.
        MasterFragment home = (MasterFragment) activity.A().D(MasterFragment.class.getName());
        AdsManager ads = home.adsManager;
        view(R.id.btSensor).performClick();
        assertNull(ads.interstitialAd); // none served; the load never answers
        activity.onBackPressed();
        final List<Activity> shownOn = new ArrayList<>();
        // Records each activity that show() receives and then calls through.
        InterstitialAd ad = new InterstitialAd() {
            @Override
            public void show(Activity a) {
                shownOn.add(a);
                super.show(a);
            }
        };
        // The ad is installed with a callback tied to the manager, as a completed load would do.
        FullScreenCallback callback = new FullScreenCallback(ads);
        ad.setFullScreenContentCallback(callback);
        ads.interstitialAd = ad;
        view(R.id.btEffect).performClick();
        // Opening a screen while an ad is loaded shows it exactly once.
        assertEquals(1, shownOn.size());
        callback.onAdDismissedFullScreenContent(); // the user closes the ad
        // Dismissing the ad clears interstitialAd, so the same ad is not shown again and a fresh
        // load is needed.
        assertNull(ads.interstitialAd);
    }

    @Test
    public void menuRebuiltByTheSystemStillOpensItsScreens() {
        // A new MasterFragment, as the system would create one, has none of the state set up at
        // start, yet its buttons must still open their screens.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.flContent, new MasterFragment(), null).commit();
        view(R.id.btSensor).performClick();
        assertNotNull(view(R.id.cb_sensor));
    }

    @Test
    public void effectSensorAndAutoChangeChoicesAreSaved() {
        view(R.id.btEffect).performClick();
        ((CheckBox) view(R.id.cb_water)).performClick();
        ((CheckBox) view(R.id.cb_use_buf)).performClick();
        ((CheckBox) view(R.id.cb_use_fireflies)).performClick();
        ((CheckBox) view(R.id.cb_show_float_star)).performClick();
        assertTrue(AppSettings.waterEffect && AppSettings.useButterfly && AppSettings.showFireflies && AppSettings.showStar);
        // Each box sets both its AppSettings field and its store key.
        assertTrue(pref("IS_WATER_EFFECT") && pref("IS_USE_BUTTERFLY") && pref("IS_SHOW_FIREFLIES") && pref("IS_SHOW_STAR"));
        // The butterfly-number row appears once butterflies are checked.
        assertEquals(View.VISIBLE, view(R.id.layoutNumberBuf).getVisibility());
        ((SeekBar) view(R.id.seekBar_buf_number)).setProgress(3);
        assertEquals(3, AppSettings.butterflyCount);
        // For a count of 3 the label ends in 6, so the label shows a value derived from the count
        // rather than the count itself.
        assertTrue(((TextView) view(R.id.tvBuffterflyNumber)).getText().toString().endsWith(": 6"));
        activity.onBackPressed();

        view(R.id.btSensor).performClick();
        ((CheckBox) view(R.id.cb_sensor)).performClick();
        assertTrue(AppSettings.useSensor && pref("SENSOR"));
        activity.onBackPressed();

        view(R.id.btAuto).performClick();
        // The timer row stays invisible until auto change is checked.
        assertEquals(View.INVISIBLE, view(R.id.layout_timer).getVisibility());
        ((CheckBox) view(R.id.cb_auto_change_bg)).performClick();
        assertTrue(AppSettings.autoChangeBackground && pref("IS_AUTO_CHANGE_BG"));
        assertEquals(View.VISIBLE, view(R.id.layout_timer).getVisibility());
        ((SeekBar) view(R.id.seekBar_timer)).setProgress(7);
        assertEquals(7, AppSettings.autoChangeMinutes);
    }

    @Test
    public void touchAndParticleChoicesAreSavedAndColoursOpenThePicker() {
        view(R.id.btTouch).performClick();
        // The touch wheel lists the stored items, then Star Rotate, Butterfly 1, Butterfly 2, Fireflies.
        ((WheelView<?>) view(R.id.touch_wheel)).setSelection(AppSettings.getTouchItems().size() + 1);
        assertEquals(R.drawable.butterfly, PreferenceStore.getInstance().getInt("TOUCH_MODE", 0));
        assertEquals(R.drawable.butterfly, AppSettings.effectType);
        view(R.id.color_touch_pad).performClick();
        // The touch colour pad opens the picker with type 6.
        assertEquals(6, started().getIntExtra("type", -1));
        activity.onBackPressed();

        view(R.id.btParticle).performClick();
        // Choosing snow for slot 1 shows that slot's colour panel and a toast explaining it.
        pick(R.id.particle_img_1, R.drawable.snow);
        assertEquals(R.drawable.snow, AppSettings.particleMode.first);
        assertEquals(View.VISIBLE, view(R.id.review_1).getVisibility());
        assertEquals(activity.getString(R.string.color_pad_guide), ShadowToast.getTextOfLatestToast());
        // With leaf in slot 4, slot 4's panel stays gone.
        pick(R.id.particle_img_4, R.drawable.leaf);
        assertEquals(R.drawable.leaf, AppSettings.particleMode.fourth);
        assertEquals(View.GONE, view(R.id.review_4).getVisibility());
        // The whole mode is stored as the string QuadIndex prints.
        assertEquals(AppSettings.particleMode.toString(), PreferenceStore.getInstance().getString("PARTICLE_MODE", ""));
        ((SeekBar) view(R.id.seekBarparticle)).setProgress(12);
        assertEquals(12, AppSettings.particleCount);
        ((CheckBox) view(R.id.cb_enable_particle)).performClick();
        // getBoolean is given a default of true, so this passes only if IS_USE_PARTICLE was
        // written as false.
        assertFalse(AppSettings.fallingEnabled || PreferenceStore.getInstance().getBoolean("IS_USE_PARTICLE", true));

        // Slot 2's panel opens the picker with type 3; back from it, the panel shows the new colour.
        view(R.id.review_2).performClick();
        Intent picker = started();
        assertEquals(getColor.class.getName(), picker.getComponent().getClassName());
        assertEquals(3, picker.getIntExtra("type", -1));
        // Pausing, changing colorType3 and resuming mirrors a round trip through the picker. The
        // panel must show the new colour after resume.
        controller.pause();
        AppSettings.colorType3 = 0xFF112233;
        controller.resume();
        assertEquals(0xFF112233, ((ColorPanelView) view(R.id.review_2)).getColor());
    }

    @Test
    public void choicesReachARunningWallpaper() {
        // A running wallpaper engine, so that the screens' choices have a live scene to reach.
        WallpaperService wallpaper = Robolectric.buildService(WallpaperService.class).create().get();
        wallpaper.onCreateEngine();
        FallingParticleScene scene = wallpaper.particleSystem;
        try {
            view(R.id.btEffect).performClick();
            ((CheckBox) view(R.id.cb_use_fireflies)).performClick();
            // Turning fireflies on makes the running scene create its 40 sparkle sprites at once.
            assertEquals(40, scene.sparkleSprites.size());
            activity.onBackPressed();
            view(R.id.btParticle).performClick();
            Object before = scene.fallingSlot1;
            pick(R.id.particle_img_1, R.drawable.leaf);
            // A new slot-1 choice replaces the scene's fallingSlot1 object rather than changing it
            // in place.
            assertNotSame(before, scene.fallingSlot1);
        } finally {
            // The service is destroyed even when an assertion fails, so its scene does not outlive
            // the test.
            wallpaper.onDestroy();
        }
    }

    @Test
    public void aboutShowsVersionPrivacyAndConsentOnlyWhenRequired() {
        // Each pass puts in a new about fragment, which reads consentRequired again; the consent
        // button shows only when consent is required.
        for (boolean required : new boolean[] {false, true}) {
            AppSettings.consentRequired = required;
            AppSettings.privacyUrl = "https://privacy.example/p.html";
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.flContent, new AboutFragment(), null).commit();
            assertEquals("Version:202.GG", ((TextView) view(R.id.tv_version)).getText().toString());
            assertEquals(required ? View.VISIBLE : View.GONE, view(R.id.bt_consent).getVisibility());
        }
        view(R.id.tv_privacy).performClick();
        Intent privacy = started();
        // The privacy line opens the privacyUrl value through an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://privacy.example/p.html", privacy.getDataString());
        // After the loop consentRequired is true, so the button is visible, and clicking it opens
        // a dialog.
        view(R.id.bt_consent).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void moreAppsListsOtherAppsHotFirstAndOpensTheStore() {
        // Entries are separated by "<>" and hold three dash-separated fields: the second is the
        // shown name and the third the package. The entry with this app's own package and the
        // malformed "bad-entry" are expected to be dropped, leaving two.
        AppSettings.moreAppsData = "a-App A-com.a<> me-This app-com.quanedor.christmas<>bad-entry<> c-App C-com.c";
        PreferenceStore.getInstance().putString("PROMO_HOT", "com.c");
        // The manager read PROMO_HOT at start, so the hot names are loaded again after the store
        // changes.
        SettingsManager.getInstance().loadPromoHot();
        view(R.id.btMore).performClick();
        ListView list = view(R.id.listView1);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        // com.c is hot, so App C comes first with its hot mark visible, and App A follows with the
        // mark invisible.
        assertEquals("App C", ((TextView) first.findViewById(R.id.textView1)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.imageViewhot).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.imageViewhot).getVisibility());
        second.findViewById(R.id.textView1).performClick();
        // Clicking a name opens the store's market details URI for that package.
        assertEquals("market://details?id=com.a", started().getDataString());
    }
}
