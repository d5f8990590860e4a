// Stand-in for AndEngine (obfuscated GLES2 build): TiledTextureRegion; the size is one tile's.
package org.andengine.opengl.texture.a;

public class c extends b {
    public final int tileCount;

    public c(Object texture, float x, float y, float tileWidth, float tileHeight, int tileCount) {
        super(texture, x, y, tileWidth, tileHeight);
        this.tileCount = tileCount;
    }

    @Override
    public c i() {
        return new c(texture, x, y, width, height, tileCount);
    }
}
