// Stand-in for AndEngine (obfuscated GLES2 build): Scene; an entity holding the children and the scene touch listener.
package org.andengine.entity.b;

import android.view.MotionEvent;
import org.andengine.entity.a_2;

public class e extends a_2 {
    public c touchListener;

    /** setOnSceneTouchListener */
    public void a(c listener) {
        touchListener = listener;
    }

    /** Touch-area binding flags; nothing here uses touch areas. */
    public void e(boolean enabled) {
    }

    public void c(boolean enabled) {
    }

    public void d(boolean enabled) {
    }

    public boolean onSceneTouchEvent(MotionEvent event) {
        return touchListener != null && touchListener.a(this, new org.andengine.input.a.a_2(event));
    }
}
