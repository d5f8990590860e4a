// Stand-in for the AndEngine-style engine: BitmapTextureAtlas; holds its size, uploads nothing.
package app.texture;

public class AtlasTexture {
    public final TextureManager manager;
    public final int width, height;
    public final Object options;

    public AtlasTexture(TextureManager manager, int width, int height, Object options) {
        this.manager = manager;
        this.width = width;
        this.height = height;
        this.options = options;
    }

    public void load() { manager.loadTexture(this); }
}
