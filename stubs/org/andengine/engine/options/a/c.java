// Stand-in for AndEngine (obfuscated GLES2 build): RatioResolutionPolicy.
package org.andengine.engine.options.a;

public class c {
    public final float width, height;

    public c(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
