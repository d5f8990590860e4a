/*
 * Robolectric tests that run WallpaperService as the system would and check the scene it builds.
 * create() stores a picture whitelist, builds the service, asks it for the surface engine and
 * keeps its particle scene. The helpers then feed that engine touches, move the main looper's
 * clock with idle(), or call the game engine's onUpdate directly with tick(), while sprites()
 * counts effect sprites by texture. Settings live in static fields shared by every test, so
 * start() clears the SettingsManager singleton and registers an accelerometer before each
 * create(), and stop() restores the statics the tests change.
 */
package com.quanedor.jesus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.SeekBar;
import app.particlemod.ColorModifier;
import app.region.ParticleTexture;
import app.scene.EntityNode;
import app.settings.PreferenceStore;
import app.settings.SettingsManager;
import app.sprite.BaseSprite;
import app.timer.TimedAction;
import app.wallpaper.effects.BackgroundLoader;
import app.wallpaper.effects.FallingParticleScene;
import app.wallpaper.effects.MusicTimerCallback;
import com.quanedor.christmas.R;
import com.quanedor.jesus.Activity.MainActivity;
import config.AppSettings;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import region.ImageRegion;

/** The live wallpaper as the system runs it: created, touched, shaken, resized, made visible. */
@RunWith(RobolectricTestRunner.class)
// Instrumented, so that the service's System.currentTimeMillis follows the looper's clock.
@Config(instrumentedPackages = "com.quanedor.jesus.WallpaperService")
public class WallpaperServiceTest {
    /**
     * Folder where downloaded pictures are looked up; savePicture writes p77 here and stop()
     * deletes it again.
     */
    private static final File DATA = new File("/data/data/com.quanedor.christmas/files/data");
    private SensorManager sensors;
    private Sensor accelerometer;
    private WallpaperService service;
    /**
     * The engine the system drives with touches, size and visibility, as opposed to
     * service.engine, which tick() updates directly.
     */
    private android.service.wallpaper.WallpaperService.Engine surface;
    private FallingParticleScene scene;

    @Before
    public void start() {
        Context app = RuntimeEnvironment.getApplication();
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Registered before any create(), so the service has an accelerometer to listen to when it
        // starts.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // The manager is a static singleton; clearing it makes the next getInstance() load
        // settings from the store again instead of keeping a previous test's.
        SettingsManager.instance = null;
    }

    private void create() {
        // Other pictures may lie in the shared data folder; these tests use p1, p42 (missing), p77.
        PreferenceStore.getInstance().putString("WHITE_LIST", "p1,p42,p77");
        service = Robolectric.buildService(WallpaperService.class).create().get();
        surface = service.onCreateEngine();
        scene = service.particleSystem;
    }

    @After
    public void stop() {
        // service stays null if a test fails before create() has run.
        if (service != null) service.onDestroy();
        new File(DATA, "p77").delete();
        // These statics outlive the test; restore the values the other tests expect to start from.
        WallpaperService.surfaceWidth = 480;
        WallpaperService.surfaceHeight = 800;
        AppSettings.butterflyCount = 5;
        AppSettings.autoChangeMinutes = 5;
        AppSettings.colorType2 = -1;
        AppSettings.autoChangeBackground = false;
        AppSettings.waterEffect = false;
    }

    private List<BaseSprite> sprites(String texture) {
        List<BaseSprite> found = new ArrayList<>();
        // Only direct children of effectHolder are searched, and only sprites drawing a
        // ParticleTexture with exactly this name count, so the background sprite, whose region is
        // an ImageRegion, never does.
        for (EntityNode n : service.effectHolder.children) {
            if (n instanceof BaseSprite && ((BaseSprite) n).region instanceof ParticleTexture
                    && ((ParticleTexture) ((BaseSprite) n).region).name.equals(texture)) {
                found.add((BaseSprite) n);
            }
        }
        return found;
    }

    private void touch(int action, float x, float y) {
        // Down time, event time and meta state are all 0, so spawn intervals can only be measured
        // by the clock that idle() moves.
        surface.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void idle(long millis) {
        // Advances the main looper's clock by this much and runs whatever falls due; with the
        // package instrumented, the service's clock moves with it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void tick(float seconds) {
        // Runs one engine update of this many seconds without the looper, so timers and motions
        // advance even while the wallpaper is hidden.
        service.engine.onUpdate(seconds);
    }

    private void savePicture(String name) throws Exception {
        DATA.mkdirs();
        // Copies the bundled asset picture/p1 under the new name, so the loader finds a real image
        // file.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("picture/p1");
             FileOutputStream out = new FileOutputStream(new File(DATA, name))) {
            in.transferTo(out);
        }
    }

    private String shown() {
        // Path of the image the background sprite draws: an asset path for a bundled picture, a
        // file path for a downloaded one.
        return ((ImageRegion) service.backgroundLoader.sprite.region).source.path;
    }

    @Test
    public void startShowsTheChosenPictureOneAndAHalfScreensWide() {
        PreferenceStore.getInstance().putString("WALLPAPERIMAGE", "p42");
        create();
        BackgroundLoader loader = service.backgroundLoader;
        assertSame(service, WallpaperService.instance);
        assertEquals("p42", loader.imageName);
        // p42 was never downloaded, so the bundled picture is shown.
        assertEquals("picture/p1", shown());
        assertSame(loader.sprite, service.effectHolder.children.get(0));
        assertEquals(1, service.orientation);
        // The background is half again as wide as the camera so it can pan: a 480-wide camera
        // gives a 720-wide sprite.
        assertEquals(1.5f * service.camera.width, loader.sprite.width, 0.01f);
        assertEquals(service.camera.height, loader.sprite.height, 0.01f);
    }

    @Test
    public void dragSpawnsTheChosenEffectNoFasterThanItsIntervalAndPans() {
        create();
        AppSettings.effectType = R.drawable.flower_lotus;
        float w = service.camera.width;
        // Moves the clock a second past the start, so the first touch does not fall inside a spawn
        // interval.
        idle(1000);
        touch(MotionEvent.ACTION_DOWN, w - 10, 100);
        touch(MotionEvent.ACTION_MOVE, w - 10, 110);
        touch(MotionEvent.ACTION_MOVE, w - 10, 120);
        // The down and the two moves come at the same instant, so only one of them spawns a lotus.
        assertEquals(1, sprites("flower_lotus.png").size());
        idle(300);
        // A drag of more than a third of the width pans the wide background with the finger.
        touch(MotionEvent.ACTION_MOVE, w * 0.55f, 130);
        assertEquals(2, sprites("flower_lotus.png").size());
        // The finger went from w - 10 to 0.55w, leftwards by 0.45w - 10, and the sprite moved with
        // it: for w = 480 that is 206 px, so x = -206.
        assertEquals(-(w * 0.45f - 10), service.backgroundLoader.sprite.x, 1f);

        // The gap counts double for one finger: a bell needs 390, so 195 ms.
        AppSettings.effectType = R.drawable.bell;
        // One ms short of the gap: this move spawns nothing, and the move after idle(1) does.
        idle(194);
        touch(MotionEvent.ACTION_MOVE, 50, 50);
        assertEquals(0, sprites("bell.png").size());
        idle(1);
        touch(MotionEvent.ACTION_MOVE, 50, 50);
        // A single bell spawn brings five sprites, one of each of these textures.
        for (String bell : new String[] {"bell.png", "ribbon.png", "candy_1.png", "candy_2.png", "gift.png"}) {
            assertEquals(1, sprites(bell).size());
        }
    }

    @Test
    public void butterfly2TapSpawnsARingThatFliesOut() {
        create();
        AppSettings.effectType = R.drawable.butterfly_2;
        touch(MotionEvent.ACTION_DOWN, 150, 200);
        List<BaseSprite> ring = sprites("buoma.png");
        // The tap alone spawns the ring, at least eight butterflies around the tap point.
        assertTrue(ring.size() >= 8);
        tick(0.5f);
        tick(2f);
        for (BaseSprite b : ring) {
            // 2.5 s after the tap, each butterfly has flown 120 px, give or take 2, from (150,
            // 200).
            assertEquals(120, Math.hypot(b.x - 150, b.y - 200), 2);
        }
        // A further 0.02 s ends the flight, and every ring butterfly is detached.
        tick(0.02f);
        assertEquals(0, sprites("buoma.png").size());
    }

    @Test
    public void shakeLoadsTheNextPictureOnlyWhenTheSensorSettingIsOn() throws Exception {
        create();
        savePicture("p77");
        SensorEventBuilder shake = SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {20, 0, 0});
        // Both shakes are spaced from what came before, by 1000 ms and then 200 ms, so only
        // useSensor differs between them.
        idle(1000);
        shadowOf(sensors).sendSensorEventToListeners(shake.build());
        // useSensor is still off, so the shake of 20 along x leaves the picture at p1.
        assertEquals("p1", service.backgroundLoader.imageName);
        idle(200);
        AppSettings.useSensor = true;
        shadowOf(sensors).sendSensorEventToListeners(shake.build());
        // p42 has no file, so the shake goes from p1 straight to p77, and the choice is kept in
        // AppSettings.currentWallpaper.
        assertEquals("p77", AppSettings.currentWallpaper);
        assertEquals(new File(DATA, "p77").getPath(), shown());
    }

    @Test
    public void settingsChangeTheRunningScene() {
        create();
        PreferenceStore prefs = PreferenceStore.getInstance();
        prefs.putBoolean("IS_USE_BUTTERFLY", true);
        prefs.putBoolean("IS_SHOW_FIREFLIES", true);
        prefs.putBoolean("IS_SHOW_STAR", true);
        prefs.putBoolean("IS_WATER_EFFECT", true);
        SettingsManager settings = SettingsManager.getInstance();
        // Set before the settings are applied, so each butterfly kind comes three times.
        AppSettings.butterflyCount = 3;
        settings.applySetting(SettingsManager.SettingKey.IS_USE_BUTTERFLY);
        settings.applySetting(SettingsManager.SettingKey.IS_SHOW_FIREFLIES);
        settings.applySetting(SettingsManager.SettingKey.IS_SHOW_STAR);
        settings.applySetting(SettingsManager.SettingKey.IS_WATER_EFFECT);
        assertEquals(3, sprites("buoma.png").size());
        assertEquals(3, sprites("buomb.png").size());
        // Fireflies come in a fixed mix: 30 yellow and 10 blue.
        assertEquals(30, sprites("yellow_firefly.png").size());
        assertEquals(10, sprites("blue_firefly.png").size());
        assertEquals(AppSettings.decorationCount, sprites("star.png").size());
        // After all four settings, exactly one timed handler is registered on effectHolder.
        assertEquals(1, service.effectHolder.updateHandlers.size());

        // A slot shows the picked particle in the picked colour.
        AppSettings.particleMode.first = R.drawable.tim2;
        // 0xFF0000 is pure red, so the colour modifier starts at red 0xFF / 255 = 1 and green 0.
        AppSettings.colorType2 = 0xFF0000;
        scene.refreshFallingSlot1();
        assertEquals("tim2.png", scene.fallingSlot1.texture.name);
        ColorModifier<?> color = (ColorModifier<?>) scene.fallingSlot1.particleModifiers.get(0);
        assertEquals(1f, color.fromRed, 0f);
        assertEquals(0f, color.fromGreen, 0f);

        prefs.putBoolean("IS_USE_BUTTERFLY", false);
        settings.applySetting(SettingsManager.SettingKey.IS_USE_BUTTERFLY);
        // The butterflies leave on the next update, not at the moment the setting is applied.
        tick(0.01f);
        assertEquals(0, sprites("buoma.png").size());
    }

    @Test
    public void autoChangeSavedOnChangesToTheNextPictureOncePerPeriodFromTheStart() throws Exception {
        PreferenceStore.getInstance().putBoolean("IS_AUTO_CHANGE_BG", true);
        create();
        savePicture("p77");
        // 299 s is one short of the 5-minute period stop() keeps in autoChangeMinutes; the next
        // second reaches 300 s and moves to p77, passing over p42, which has no file.
        tick(299);
        assertEquals("p1", service.backgroundLoader.imageName);
        tick(1);
        assertEquals("p77", service.backgroundLoader.imageName);
        assertEquals(new File(DATA, "p77").getPath(), shown());
    }

    @Test
    public void theAutoChangeScreenLeavesOneTimerAtTheNewPeriod() {
        PreferenceStore.getInstance().putBoolean("IS_AUTO_CHANGE_BG", true);
        create();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening and leaving the auto-change screen three times must not leave extra timers
        // behind.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.btAuto).performClick();
            activity.onBackPressed();
        }
        activity.findViewById(R.id.btAuto).performClick();
        SeekBar slider = activity.findViewById(R.id.seekBar_timer);
        slider.setProgress(2);
        // The period is taken when the drag ends: progress 2 becomes 120 s.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        List<Float> periods = new ArrayList<>();
        for (TimedAction t : service.effectHolder.updateHandlers) {
            if (t.callback instanceof MusicTimerCallback) periods.add(t.seconds);
        }
        assertEquals(List.of(120f), periods);
    }

    @Test
    public void surfaceChangeSizesTheBackground() {
        create();
        // The holder is null; a 600 x 1000 surface gives a 900 x 1000 background, 1.5 times the
        // surface width.
        surface.onSurfaceChanged(null, PixelFormat.RGBA_8888, 600, 1000);
        BackgroundLoader loader = service.backgroundLoader;
        assertEquals(900, loader.sprite.width, 0.01f);
        assertEquals(1000, loader.sprite.height, 0.01f);
        assertEquals(600, loader.viewWidth, 0.01f);
        assertEquals(service.camera.centerX, loader.sprite.x, 0.01f);
    }

    @Test
    public void waterSavedOnIsBuiltOnTheFramesAfterATouchAndRebuiltAfterAPause() {
        PreferenceStore.getInstance().putBoolean("IS_WATER_EFFECT", true);
        create();
        // Created, sized and made visible before the touch, in the order the system uses.
        surface.onSurfaceCreated(null);
        surface.onSurfaceChanged(null, PixelFormat.RGBA_8888, 480, 800);
        surface.onVisibilityChanged(true);
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        // The build needs frames after the touch, which the visible engine runs on the looper
        // within these 200 ms.
        idle(200);
        assertTrue(scene.effectReady);
        surface.onVisibilityChanged(false);
        // Hiding the wallpaper drops the built effect.
        assertFalse(scene.effectReady);
        surface.onVisibilityChanged(true);
        // Once shown again, the effect is rebuilt without a new touch.
        idle(200);
        assertTrue(scene.effectReady);
    }

    @Test
    public void visibleWallpaperDetachesSpritesThatEndTheirMotion() {
        create();
        AppSettings.effectType = R.drawable.snow;
        idle(1000);
        // A move alone, with no down before it, spawns a snow sprite.
        touch(MotionEvent.ACTION_MOVE, 100, 100);
        BaseSprite snow = sprites("snow.png").get(0);
        // Visible, the engine ticks on the main looper; a touch sprite falls for 3 to 6 s.
        surface.onVisibilityChanged(true);
        idle(2000);
        assertTrue(snow.hasParent());
        // y grows as the sprite falls.
        assertTrue(snow.y > 100);
        // At 7 s even the longest 6 s fall has ended, and the sprite has detached itself.
        idle(5000);
        assertFalse(snow.hasParent());
        surface.onVisibilityChanged(false);
        assertFalse(service.engine.a());
    }
}
