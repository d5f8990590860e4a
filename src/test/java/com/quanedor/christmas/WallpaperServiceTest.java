/*
 * Robolectric checks of the live wallpaper service, run through its engine. Touches go to
 * engine.onTouchEvent, and sprites are found as children of the scene or the trail layer. Time is
 * advanced by calling onUpdate, with seconds, on the handler returned by service.b(). The static
 * brushMode and initialSkin are restored after each check. The checks cover the skin background,
 * falling stars, hearts, the trail brush and swipe-driven sliding of the background.
 */
package com.quanedor.christmas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.andengine.entity.a_2;
import org.andengine.entity.d.d;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {
    private WallpaperService service;
    private android.service.wallpaper.WallpaperService.Engine engine;

    @After
    public void tearDown() {
        // Restoring brushMode to 1 and the skin to p1 puts later checks back on the star brush and
        // the default background.
        WallpaperService.brushMode = 1;
        WallpaperService.initialSkin = "p1";
    }

    private void start() {
        // create() runs the service's onCreate before the engine is built.
        service = Robolectric.buildService(WallpaperService.class).create().get();
        engine = service.onCreateEngine();
    }

    private void touch(int action, float x, float y) {
        // The event has a down time of 0, the current uptime as its event time, and no meta state.
        engine.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private d lastSprite(a_2 parent) {
        // The newest sprite is the last child added to the parent.
        return (d) parent.children.get(parent.children.size() - 1);
    }

    @Test
    public void startsWithTheChosenSkinAsBackground() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Jane_Doe/com.quanedor.christmas");
        dir.mkdirs();
        // An empty p3 file is enough, because only the texture's recorded path is compared.
        new FileOutputStream(new File(dir, "p3")).close();
        WallpaperService.initialSkin = "p3";
        start();
        d background = service.slider.background;
        // The background must be the scene's first child, so it is drawn beneath everything added
        // later.
        assertSame(background, service.scene.children.get(0));
        assertEquals(new File(dir, "p3").getPath(), background.region.texture);
    }

    @Test
    public void aStarFallsToTheBottomAndIsDisposed() {
        start();
        int before = service.scene.children.size();
        // One move at x 100, y 50 adds exactly one sprite to the scene.
        touch(MotionEvent.ACTION_MOVE, 100, 50);
        assertEquals(before + 1, service.scene.children.size());
        d star = lastSprite(service.scene);
        assertSame(service.starAtlas, star.region.texture);
        // Half a second of updates must move the star to a larger y, which means lower on the
        // screen.
        service.b().onUpdate(0.5f);
        assertTrue(star.y > 50);
        service.b().onUpdate(5f);
        // After five more seconds the star rests at screenHeight minus star.C(). It must then be
        // disposed, hidden and removed, which restores the original child count.
        assertEquals(WallpaperService.screenHeight - star.C(), star.y, 0.01f);
        assertTrue(star.disposed);
        assertFalse(star.visible);
        assertEquals(before, service.scene.children.size());
    }

    @Test
    public void brushTwoSpawnsHearts() {
        WallpaperService.brushMode = 2;
        start();
        touch(MotionEvent.ACTION_MOVE, 100, 50);
        assertSame(service.redtimAtlas, lastSprite(service.scene).region.texture);
    }

    @Test
    public void brushZeroDrawsATrailThatDriftsDownAndGoes() {
        WallpaperService.brushMode = 0;
        start();
        touch(MotionEvent.ACTION_MOVE, 100, 50);
        a_2 layer = service.trailManager.layer;
        // One move puts three sprites on the trail layer, not on the scene.
        assertEquals(3, layer.children.size());
        d point = lastSprite(layer);
        assertSame(service.tim2Atlas, point.region.texture);
        service.b().onUpdate(0.5f);
        // After half a second the expected y is 45 plus half of TrailManager.FALL. With a FALL of
        // 100, for example, that is 95.
        assertEquals(45 + TrailManager.FALL / 2, point.y, 0.01f);
        service.b().onUpdate(0.6f);
        // By 1.1 seconds in total every trail sprite has been removed and disposed.
        assertEquals(0, layer.children.size());
        assertTrue(point.disposed);
    }

    @Test
    public void aSwipeOverHalfTheWidthSlidesTheBackground() {
        start();
        d background = service.slider.background;
        touch(MotionEvent.ACTION_DOWN, 10, 100);
        // A swipe of 0.4 of the screen width is below the half-width threshold, so nothing slides.
        touch(MotionEvent.ACTION_UP, 10 + WallpaperService.screenWidth * 0.4f, 100);
        assertFalse("a short swipe does not slide", service.slider.sliding);
        touch(MotionEvent.ACTION_DOWN, 10, 100);
        // A swipe of 0.6 of the width passes the threshold, and the next update moves the
        // background to the right.
        touch(MotionEvent.ACTION_UP, 10 + WallpaperService.screenWidth * 0.6f, 100);
        float start = background.x;
        service.b().onUpdate(0.05f);
        assertTrue("moves right", background.x > start);
        // Waits screenWidth times 5 times 400 over 800 milliseconds, computed in integer math. For
        // a width of 480 that is 1200 ms, after which sliding must have stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WallpaperService.screenWidth * 5 * 400 / 800));
        assertFalse(service.slider.sliding);
        // A left swipe then slides from the left edge, not from where the right swipe began.
        touch(MotionEvent.ACTION_DOWN, 10 + WallpaperService.screenWidth * 0.6f, 100);
        touch(MotionEvent.ACTION_UP, 10, 100);
        service.b().onUpdate(0.05f);
        // After 0.05 s the expected x is -0.0051 × 50 × (background width minus screen width),
        // within 0.5. For a 1000-wide background on a 480 screen that is about -132.6.
        assertEquals(-0.0051f * 50 * (background.width - WallpaperService.screenWidth), background.x, 0.5f);
    }
}
