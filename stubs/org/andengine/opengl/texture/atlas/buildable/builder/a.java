// Stand-in for AndEngine (obfuscated GLES2 build): BlackPawnTextureAtlasBuilder (source spacing, source padding, padding); nothing is packed.
package org.andengine.opengl.texture.atlas.buildable.builder;

public class a {
    public a(int sourceSpacing, int sourcePadding, int padding) {
    }
}
