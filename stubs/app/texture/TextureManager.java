// Stand-in for the AndEngine-style engine: TextureManager; there is no GL to upload to.
package app.texture;

public class TextureManager {
    /**
     * Both do nothing here; AndEngine's manager queues textures for GL loading.
     */
    public void loadTexture(AtlasTexture t) {}
    public void unloadTexture(AtlasTexture t) {}
}
