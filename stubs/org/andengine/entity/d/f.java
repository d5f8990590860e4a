// Stand-in for AndEngine (obfuscated GLES2 build): the particle sprite type (type only).
package org.andengine.entity.d;

public class f extends d {
    public f(float x, float y, org.andengine.opengl.texture.a.b region, Object vertexBufferObjectManager) {
        super(x, y, region, vertexBufferObjectManager);
    }
}
