/*
 * Runs a real WallpaperService engine under Robolectric and checks that a butterfly-2 tap returns
 * and adds ring effects. stop() destroys the service and restores effectType, a static that the
 * test changes.
 */
package app.wallpaper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import app.settings.SettingsManager;
import com.quanedor.christmas.R;
import com.quanedor.jesus.WallpaperService;
import config.AppSettings;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wallpaper's scene of touch effects. */
@RunWith(RobolectricTestRunner.class)
public class FallingParticleSceneTest {
    private WallpaperService service;

    @After
    public void stop() {
        if (service != null) service.onDestroy();
        AppSettings.effectType = R.drawable.snow;
    }

    @Test
    public void butterfly2TapBetweenPixelsStillSpawnsARing() throws InterruptedException {
        SettingsManager.instance = null;
        service = Robolectric.buildService(WallpaperService.class).create().get();
        final android.service.wallpaper.WallpaperService.Engine surface = service.onCreateEngine();
        AppSettings.effectType = R.drawable.butterfly_2;
        int before = service.effectHolder.children.size();
        // On a thread of its own, so that a tap that never returns fails the test.
        Thread tap = new Thread(() -> surface.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150.5f, 200.5f, 0)));
        // Waits at most 20 s. The thread is a daemon, so if it is still stuck it does not keep the
        // JVM alive after the failure.
        tap.setDaemon(true);
        tap.start();
        tap.join(20000);
        assertFalse("the tap never returns", tap.isAlive());
        // The point 150.5, 200.5 lies between pixels, yet one tap must still add at least eight
        // children to the effect holder.
        assertTrue(service.effectHolder.children.size() >= before + 8);
    }
}
