// Stand-in for the AndEngine-style engine: an image's size in pixels.
package app.model;

public class TextureRegionInfo {
    public final int width, height;

    public TextureRegionInfo(int width, int height) { this.width = width; this.height = height; }
}
