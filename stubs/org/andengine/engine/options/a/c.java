// Stand-in for AndEngine (obfuscated GLES2 build): RatioResolutionPolicy.
package org.andengine.engine.options.a;

public class c {
    public c(float width, float height) {
    }
}
