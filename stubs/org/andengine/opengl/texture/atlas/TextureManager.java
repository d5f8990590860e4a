// Stand-in for AndEngine (obfuscated GLES2 build): TextureManager; nothing to upload without GL.
package org.andengine.opengl.texture.atlas;

public class TextureManager {
    /** loadTexture */
    public void a(org.andengine.opengl.texture.atlas.a.a_2 atlas) {
    }
}
