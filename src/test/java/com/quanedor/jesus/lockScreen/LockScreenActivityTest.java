/*
 * Robolectric tests of LockScreenActivity: the picture it shows, the touch effects it spawns and
 * the shake that moves to the next picture. setUp makes the pictures p2 and p3 in the shared data
 * folder when they are absent. It also registers an accelerometer, clears the settings singleton
 * and stores p2 as the lock screen picture, all before building the activity, because the activity
 * reads them as it starts. Touches go through dispatchTouchEvent, and idle() moves the looper
 * clock that the activity's time follows. tearDown deletes only the files setUp made and resets
 * the statics the tests change.
 */
package com.quanedor.jesus.lockScreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;

import com.quanedor.christmas.R;

import app.settings.PreferenceStore;
import app.settings.SettingsManager;
import config.AppSettings;

import java.io.File;
import java.nio.file.Files;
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

@RunWith(RobolectricTestRunner.class)
// Instrumented, so that the activity's System.currentTimeMillis follows the looper's clock.
@Config(instrumentedPackages = "com.quanedor.jesus.lockScreen.LockScreenActivity")
public class LockScreenActivityTest {
    /**
     * Ends in a slash because picture names are appended by plain concatenation.
     */
    static final String DATA = "/data/data/com.quanedor.christmas/files/data/";
    /**
     * Only the files setUp created, so pictures that were already present are left in place.
     */
    private final List<File> made = new ArrayList<>();
    private SensorManager sensors;
    private LockScreenActivity activity;

    @Before
    public void setUp() throws Exception {
        for (String name : new String[] {"p2", "p3"}) {
            File file = new File(DATA + name);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                // The tests check only picture names, so one byte is enough for the file to exist.
                Files.write(file.toPath(), new byte[] {1});
                made.add(file);
            }
        }
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        SettingsManager.instance = null; // settings are loaded again from the store
        PreferenceStore.getInstance().putString("LOCKSCREENIMAGE", "p2");
        // setup() runs create, start and resume, so the stored p2 is read here.
        activity = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @After
    public void tearDown() {
        made.forEach(File::delete);
        // Reset because the tests below set effectType and waterEffect, and both are static.
        AppSettings.effectType = R.drawable.snow;
        AppSettings.waterEffect = false;
    }

    @Test
    public void showsTheLockScreenPicture() {
        assertEquals("p2", activity.gameScene.backgroundLoader.imageName);
        assertSame(activity.gameScene.backgroundLoader.sprite, activity.effectHolder.children.get(0));
        assertTrue(activity.gameEngine.a());
    }

    @Test
    public void dragSpawnsTheTouchEffect() {
        AppSettings.effectType = R.drawable.star;
        // Puts the first move a second past the start, outside the 300 ms spawn interval.
        idle(1000);
        int before = activity.effectHolder.children.size();
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 200, 0));
        assertEquals(before + 1, activity.effectHolder.children.size());
        // a second move at once is within 300 ms: nothing more is spawned
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 120, 220, 0));
        assertEquals(before + 1, activity.effectHolder.children.size());
    }

    @Test
    public void tapWithButterflyRingSpawnsARingAndWaterSetsTheGustTimer() {
        AppSettings.effectType = R.drawable.butterfly_2;
        AppSettings.waterEffect = true;
        int before = activity.effectHolder.children.size();
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240, 400, 0));
        // A ring is several butterflies, so more than two children are added.
        assertTrue(activity.effectHolder.children.size() > before + 2);
        assertEquals(0f, activity.gameScene.gustTimer, 0f);
        AppSettings.waterEffect = false;
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240, 400, 0));
        // The tap sets gustTimer only when water is off.
        assertEquals(-0.09f, activity.gameScene.gustTimer, 0f);
    }

    @Test
    public void shakeLoadsTheNextPicture() {
        // The sensor setUp registered.
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        idle(1000);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {20f, 0f, 9.8f}).build());
        assertEquals("p3", AppSettings.lockScreenImage);
        assertEquals("p3", activity.gameScene.backgroundLoader.imageName);
        // a gentle tilt is not a shake
        idle(200);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {5f, 5f, 9.8f}).build());
        assertEquals("p3", activity.gameScene.backgroundLoader.imageName);
    }
}
