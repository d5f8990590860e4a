// Stand-in for AndEngine (obfuscated GLES2 build): BitmapTextureAtlas; a size and the regions placed on it.
package org.andengine.opengl.texture.atlas.a;

import java.util.ArrayList;
import java.util.List;
import org.andengine.opengl.texture.atlas.TextureManager;

public class a_2 {
    public final TextureManager textureManager;
    public final int width, height;
    public final List<org.andengine.opengl.texture.a.b> regions = new ArrayList<org.andengine.opengl.texture.a.b>();

    public a_2(TextureManager textureManager, int width, int height, org.andengine.opengl.texture.e options) {
        this.textureManager = textureManager;
        this.width = width;
        this.height = height;
    }

    /** load */
    public void f() {
        textureManager.a(this);
    }
}
