// Stand-in for AndEngine (obfuscated GLES2 build): EaseLinear.
package org.andengine.util.modifier.a;

public class b {
    private static final b INSTANCE = new b();

    /** getInstance */
    public static b a() {
        return INSTANCE;
    }

    public float getPercentage(float elapsed, float duration) {
        return elapsed / duration;
    }
}
