// Stand-in for the AndEngine-style engine: BaseLiveWallpaperService without GL. onCreate builds the
// options, the engine and the scene through the hooks; the system's wallpaper engine hands touches to
// handleTouch, surface changes to onSurfaceChanged and visibility to onResume/onPause. (The engine
// type is spelled in full: android's nested WallpaperService.Engine hides the import here.)
package wallpaper;

import android.view.MotionEvent;
import android.view.SurfaceHolder;
import gl.GLState;
import options.EngineOptions;

public abstract class BaseWallpaperService extends android.service.wallpaper.WallpaperService {
    public EngineOptions engineOptions;
    public org.andengine.engine.Engine engine;
    public final GLState glState = new GLState();

    @Override
    public void onCreate() {
        super.onCreate();
        engineOptions = onCreateEngineOptions();
        engineOptions.context = this;
        engine = createEngine(engineOptions);
        engineOptions.textureManager = engine.A;
        onCreateScene();
    }

    public abstract EngineOptions onCreateEngineOptions();

    public abstract org.andengine.engine.Engine createEngine(EngineOptions options);

    /** Resources, scene and its population, once the engine exists. */
    public abstract void onCreateScene();

    public void onSurfaceChanged(GLState gl, int width, int height) {}

    public void onResume() { engine.p(); }

    public void onPause() { engine.stop(); }

    public void onStop() { engine.stop(); }

    public abstract void handleTouch(MotionEvent event);

    @Override
    public void onDestroy() {
        if (engine != null) engine.stop();
        super.onDestroy();
    }

    @Override
    public android.service.wallpaper.WallpaperService.Engine onCreateEngine() { return new WallpaperEngine(); }

    public class WallpaperEngine extends android.service.wallpaper.WallpaperService.Engine {
        @Override
        public void onTouchEvent(MotionEvent event) { handleTouch(event); }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            BaseWallpaperService.this.onSurfaceChanged(glState, width, height);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) onResume();
            else onPause();
        }
    }
}
