// Stand-in for AndEngine (obfuscated GLES2 build): TouchEvent.
package org.andengine.input.a;

import android.view.MotionEvent;

public class a_2 {
    public final MotionEvent motionEvent;

    public a_2(MotionEvent motionEvent) {
        this.motionEvent = motionEvent;
    }
}
