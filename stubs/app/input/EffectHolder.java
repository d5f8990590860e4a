// Stand-in for the AndEngine-style engine: Scene, the root entity; a scene touch hands the
// MotionEvent to its touch listener.
package app.input;

import android.view.MotionEvent;
import app.scene.EntityScene;
import game.TouchListener;
import input.TouchEvent;

public class EffectHolder extends EntityScene {
    public TouchListener touchListener;

    public void setTouchListener(TouchListener l) { touchListener = l; }

    public void onSceneTouchEvent(MotionEvent e) {
        if (touchListener != null) touchListener.onTouch(new TouchEvent(e));
    }
}
