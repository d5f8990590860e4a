/*
 * Checks that SettingsManager reads stored preferences into the static AppSettings fields when it
 * is built. It also checks that a choice made on the effect screen reaches a running wallpaper and
 * survives the next start. Both the singleton and AppSettings are static, so every test nulls the
 * singleton first. restart() also clears the fields, so that only the store can fill them again.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import app.wallpaper.effects.FallingParticleScene;
import com.quanedor.jesus.Activity.MainActivity;
import com.quanedor.jesus.WallpaperService;
import app.model.QuadIndex;
import com.quanedor.christmas.R;
import config.AppSettings;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsManagerTest {

    @Before
    public void reset() {
        // With the singleton null, the next getInstance() builds a new manager that reads the
        // store again instead of reusing one built by an earlier test.
        SettingsManager.instance = null;
    }

    /** Forgets what the running app holds, as a new process would. */
    private static SettingsManager restart() {
        // Every field asserted later is set to a value unlike the stored one, so a passing
        // assertion shows the value came from the store. fallingEnabled starts true because the
        // store holds false for it.
        AppSettings.waterEffect = AppSettings.useButterfly = AppSettings.showStar = false;
        AppSettings.fallingEnabled = true;
        AppSettings.currentWallpaper = AppSettings.lockScreenImage = null;
        AppSettings.particleMode = null;
        AppSettings.power = AppSettings.colorType12 = AppSettings.effectType = 0;
        SettingsManager.instance = null;
        return SettingsManager.getInstance();
    }

    @Test
    public void choicesSavedBeforeRestartAreLoadedAtStart() {
        PreferenceStore store = PreferenceStore.getInstance();
        store.putBoolean("IS_WATER_EFFECT", true);
        store.putBoolean("IS_USE_BUTTERFLY", true);
        // IS_USE_PARTICLE false is expected to come back as fallingEnabled false.
        store.putBoolean("IS_USE_PARTICLE", false);
        store.putBoolean("IS_SHOW_STAR", true);
        store.putString("WALLPAPERIMAGE", "p3");
        store.putString("LOCKSCREENIMAGE", "p2");
        // The mode string is built with QuadIndex's own toString, so the stored form is the one
        // the manager parses. Leaf and bell become the first and second slots.
        store.putString("PARTICLE_MODE", new QuadIndex(R.drawable.leaf + "," + R.drawable.bell + ",1,2").toString());
        store.putInt("POWER", 50);
        store.putInt("COLOR_MSG", 0xFF0000);
        store.putInt("TOUCH_MODE", R.drawable.bell);
        // Two names separated by ";;" are expected back as a two-entry list and as two promo
        // items.
        store.putString("PROMO_HOT", "com.a;;com.b");
        // OPEN_TIMES is written through updateValue rather than putInt, and the test expects 7
        // back in openTimes.
        store.updateValue("OPEN_TIMES", 7);

        SettingsManager manager = restart();

        assertTrue(AppSettings.waterEffect);
        assertTrue(AppSettings.useButterfly);
        assertFalse(AppSettings.fallingEnabled);
        assertTrue(AppSettings.showStar);
        assertEquals("p3", AppSettings.currentWallpaper);
        assertEquals("p2", AppSettings.lockScreenImage);
        assertEquals(R.drawable.leaf, AppSettings.particleMode.first);
        assertEquals(R.drawable.bell, AppSettings.particleMode.second);
        assertEquals(50, AppSettings.power);
        assertEquals(0xFF0000, AppSettings.colorType12);
        assertEquals(R.drawable.bell, AppSettings.effectType);
        assertEquals(Arrays.asList("com.a", "com.b"), AppSettings.hotPromoNames);
        assertEquals(2, manager.promoItems.size());
        assertEquals(7, manager.openTimes);
    }

    @Test
    public void choiceOnEffectScreenReachesRunningWallpaperAndIsReadAfterRestart() {
        // Pictures were copied on an earlier start (no copy task running behind the test).
        PreferenceStore.getInstance().putBoolean("IS_COPIED_ASSETS", true);
        // Creating the engine builds the particle scene that the settings screen pushes changes
        // into; it starts with no star sprites.
        WallpaperService service = Robolectric.buildService(WallpaperService.class).create().get();
        service.onCreateEngine();
        FallingParticleScene scene = service.particleSystem;
        assertEquals(0, scene.starSprites.size());

        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        first.get().findViewById(R.id.btEffect).performClick();
        ((CheckBox) first.get().findViewById(R.id.cb_show_float_star)).performClick();
        // Idling the main looper runs the work the click posted, and the next assertion depends on
        // that work.
        shadowOf(Looper.getMainLooper()).idle();
        // applySetting pushed it to the running wallpaper.
        assertEquals(AppSettings.decorationCount, scene.starSprites.size());
        // The activity and the service are torn down, so the second half starts with nothing held
        // in memory but the store.
        first.pause().stop().destroy();
        service.onDestroy();

        restart();
        assertTrue(AppSettings.showStar);
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        second.findViewById(R.id.btEffect).performClick();
        assertTrue(((CheckBox) second.findViewById(R.id.cb_show_float_star)).isChecked());
        // The water box stays unchecked, which shows that the screen sets each box from its stored
        // value instead of checking them all.
        assertFalse(((CheckBox) second.findViewById(R.id.cb_water)).isChecked());
    }
}
