// Stand-in for the AndEngine-style engine: BitmapTextureAtlas; holds its size, uploads nothing.
package app.texture;

public class AtlasTexture {
    public final int width, height;

    public AtlasTexture(TextureManager manager, int width, int height, Object options) {
        this.width = width;
        this.height = height;
    }

    /**
     * Uploads nothing here, unlike AndEngine, where load() hands the atlas to its TextureManager.
     */
    public void load() {}
}
