// Stand-in for AndEngine (obfuscated GLES2 build): TextureRegion; its texture and size.
package org.andengine.opengl.texture.a;

public class b {
    public final Object texture;
    public final float width, height;

    public b(Object texture, float width, float height) {
        this.texture = texture;
        this.width = width;
        this.height = height;
    }

    /** deepCopy */
    public b i() {
        return new b(texture, width, height);
    }
}
