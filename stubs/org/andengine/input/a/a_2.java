// Stand-in for AndEngine (obfuscated GLES2 build): TouchEvent; the older wallpaper's scene listener does not read it.
package org.andengine.input.a;

import android.view.MotionEvent;

public class a_2 {
    public a_2(MotionEvent motionEvent) {
    }
}
