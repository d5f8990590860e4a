// Stand-in for AndEngine (obfuscated GLES2 build): AnimatedSprite (type only).
package org.andengine.entity.d;

public class a_2 extends d {
    public a_2(float x, float y, org.andengine.opengl.texture.a.c region, Object vertexBufferObjectManager) {
        super(x, y, region, vertexBufferObjectManager);
    }
}
