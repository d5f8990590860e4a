// Stand-in for the AndEngine-style engine: BuildableBitmapTextureAtlas.
package app.texture;

import app.builder.TextureBuilder;
import app.options.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

public class BuildableTexture extends AtlasTexture {
    public BuildableTexture(TextureManager manager, int width, int height, TextureOptions options) {
        super(manager, width, height, options);
    }

    /**
     * Lays out no regions here, unlike AndEngine, whose build packs them with the builder.
     */
    public void build(TextureBuilder<?> builder) throws TextureAtlasBuilderException {}
}
