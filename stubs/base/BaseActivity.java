// Stand-in for the AndEngine-style engine: BaseGameActivity without GL. onCreate builds the options,
// the engine (gameEngine) and the scene through the hooks; a touch goes to the engine's scene.
package base;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import options.EngineOptions;
import org.andengine.engine.Engine;

public abstract class BaseActivity extends Activity {
    public Engine gameEngine;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        gameEngine = onCreateEngine(onCreateEngineOptions());
        // Runs at once with no callbacks here; AndEngine steps through resources, scene and
        // population by callbacks.
        onCreateScene();
    }

    public abstract EngineOptions onCreateEngineOptions();

    public abstract Engine onCreateEngine(EngineOptions options);

    /** Resources, scene and its population, once the engine exists. */
    public abstract void onCreateScene();

    @Override
    protected void onPause() {
        super.onPause();
        gameEngine.stop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gameEngine.scene != null) gameEngine.scene.onSceneTouchEvent(event);
        return true;
    }
}
