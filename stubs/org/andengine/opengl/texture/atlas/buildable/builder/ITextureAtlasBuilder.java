// Stand-in for AndEngine: ITextureAtlasBuilder with its exception.
package org.andengine.opengl.texture.atlas.buildable.builder;

public interface ITextureAtlasBuilder {
    class TextureAtlasBuilderException extends Exception {
    }
}
