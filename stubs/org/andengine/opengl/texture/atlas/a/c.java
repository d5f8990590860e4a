// Stand-in for AndEngine (obfuscated GLES2 build): BuildableBitmapTextureAtlas.
package org.andengine.opengl.texture.atlas.a;

import org.andengine.opengl.texture.atlas.TextureManager;

public class c extends a_2 {
    public c(TextureManager textureManager, int width, int height, org.andengine.opengl.texture.e options) {
        super(textureManager, width, height, options);
    }

    /** build: the regions were checked against the atlas size when they were made; nothing is packed. */
    public void a(org.andengine.opengl.texture.atlas.buildable.builder.a builder) {
    }
}
