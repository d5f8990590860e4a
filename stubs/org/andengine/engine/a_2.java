// Stand-in for AndEngine (obfuscated GLES2 build): LimitedFPSEngine; its clock also ticks the older wallpaper's scene.
package org.andengine.engine;

public class a_2 extends Engine {
    public org.andengine.entity.b.e christmasScene;
    private final long frameNanos;

    public a_2(org.andengine.engine.options.b engineOptions, int framesPerSecond) {
        // The options are dropped here, whereas AndEngine's engine keeps them and their camera.
        super(null);
        this.frameNanos = 1000000000L / framesPerSecond;
    }

    @Override
    protected long frameNanos() {
        return frameNanos;
    }

    @Override
    public void onUpdate(float seconds) {
        super.onUpdate(seconds);
        t.lock();
        try {
            if (christmasScene != null) christmasScene.onUpdate(seconds);
        } finally {
            t.unlock();
        }
    }
}
