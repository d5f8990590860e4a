// Stand-in for AndEngine (obfuscated GLES2 build): Sprite; takes its size from the texture region.
package org.andengine.entity.d;

import org.andengine.entity.a_2;

public class d extends a_2 {
    public final org.andengine.opengl.texture.a.b region;

    public d(float x, float y, org.andengine.opengl.texture.a.b region, Object vertexBufferObjectManager) {
        super(x, y);
        this.region = region;
        width = region.width;
        height = region.height;
    }

    /** getHeight */
    public float C() {
        return height;
    }
}
