// Stand-in for AndEngine (obfuscated GLES2 build): TextureRegion; its place and size on the atlas.
package org.andengine.opengl.texture.a;

public class b {
    public final Object texture;
    public final float x, y, width, height;

    public b(Object texture, float x, float y, float width, float height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** deepCopy */
    public b i() {
        return new b(texture, x, y, width, height);
    }
}
