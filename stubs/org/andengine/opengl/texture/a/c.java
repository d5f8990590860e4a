// Stand-in for AndEngine (obfuscated GLES2 build): TiledTextureRegion; the size is one tile's.
package org.andengine.opengl.texture.a;

public class c extends b {
    public c(Object texture, float tileWidth, float tileHeight) {
        super(texture, tileWidth, tileHeight);
    }
}
