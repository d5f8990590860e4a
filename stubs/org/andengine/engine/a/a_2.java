// Stand-in for AndEngine (obfuscated GLES2 build): Camera.
package org.andengine.engine.a;

public class a_2 {
    public a_2(float x, float y, float width, float height) {
    }
}
