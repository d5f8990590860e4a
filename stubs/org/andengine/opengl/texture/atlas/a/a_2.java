// Stand-in for AndEngine (obfuscated GLES2 build): BitmapTextureAtlas; only its size, against which regions are checked.
package org.andengine.opengl.texture.atlas.a;

import org.andengine.opengl.texture.atlas.TextureManager;

public class a_2 {
    public final int width, height;

    public a_2(TextureManager textureManager, int width, int height, org.andengine.opengl.texture.e options) {
        this.width = width;
        this.height = height;
    }

    /** load: nothing to upload without GL. */
    public void f() {
    }
}
