// Stand-in for AndEngine: Engine, without GL. Its clock ticks the posted runnables and then the scene
// (update handlers, modifiers, children): once started, every frame on the main looper, followed by
// onDraw (which draws nothing here), or when a caller (a test) calls onUpdate. The lettered fields
// are the same objects as the named ones.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import app.fonts.FontManager;
import app.input.EffectHolder;
import app.texture.TextureManager;
import app.update.UpdateHandler;
import camera.Camera;
import gl.GLState;
import gl.VertexBufferManager;
import java.util.concurrent.locks.ReentrantLock;
import options.EngineOptions;

public class Engine {
    public final ReentrantLock t = new ReentrantLock();
    public final UpdateHandler v = new UpdateHandler(), mUpdateThreadRunnableHandler = v;
    protected Camera x;
    public final VertexBufferManager z = new VertexBufferManager(), mVertexBufferObjectManager = z;
    public final TextureManager A = new TextureManager(), mTextureManager = A;
    public final FontManager B = new FontManager();
    public EffectHolder scene;
    private boolean running;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GLState glState = new GLState();
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            onUpdate(frameNanos() / 1e9f);
            onDraw(glState);
            // Frames arrive as main-looper callbacks at a fixed delay, each one ticking a fixed
            // length. AndEngine's Engine instead ticks from its own update thread and measures the
            // real time that has passed.
            if (running) handler.postDelayed(this, frameNanos() / 1000000L);
        }
    };

    public Engine(EngineOptions options) {
        if (options != null) x = options.camera;
    }

    public void setScene(EffectHolder scene) { this.scene = scene; }

    /** isRunning. */
    public boolean a() { return running; }

    /** start: ticks every frame on the main looper. */
    public void p() {
        if (running) return;
        running = true;
        handler.postDelayed(frame, frameNanos() / 1000000L);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(frame);
    }

    protected long frameNanos() { return 16666667L; }

    /** One tick of the given length: posted runnables first, then the scene. */
    public void onUpdate(float seconds) {
        t.lock();
        try {
            v.onUpdate();
            if (scene != null) scene.onUpdate(seconds);
        } finally {
            t.unlock();
        }
    }

    /**
     * Draws nothing. AndEngine's Engine draws the scene with GL on each frame.
     */
    public void onDraw(GLState gl) {}

    // christmas: members the older wallpaper (com.quanedor.christmas.WallpaperService) uses.
    /** EngineLock: the same lock as t. */
    public class EngineLock {
        public void lock() { t.lock(); }
        public void unlock() { t.unlock(); }
    }

    private EngineLock engineLock;
    private org.andengine.opengl.texture.atlas.TextureManager atlasTextures;

    /** getEngineLock */
    public EngineLock d() {
        if (engineLock == null) engineLock = new EngineLock();
        return engineLock;
    }

    /** getTextureManager of the older wallpaper's atlases. */
    public org.andengine.opengl.texture.atlas.TextureManager i() {
        if (atlasTextures == null) atlasTextures = new org.andengine.opengl.texture.atlas.TextureManager();
        return atlasTextures;
    }
    // end christmas
}
