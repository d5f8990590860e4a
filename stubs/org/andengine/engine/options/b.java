// Stand-in for AndEngine (obfuscated GLES2 build): EngineOptions.
package org.andengine.engine.options;

public class b {
    public final boolean fullscreen;
    public final ScreenOrientation orientation;
    public final org.andengine.engine.options.a.c resolutionPolicy;
    public final org.andengine.engine.a.a_2 camera;

    public b(boolean fullscreen, ScreenOrientation orientation, org.andengine.engine.options.a.c resolutionPolicy, org.andengine.engine.a.a_2 camera) {
        this.fullscreen = fullscreen;
        this.orientation = orientation;
        this.resolutionPolicy = resolutionPolicy;
        this.camera = camera;
    }
}
