// Stand-in for the AndEngine-style engine: IBitmapTextureAtlasSource, where a picture comes from.
package source;

public class ImageSource {
    public final String path;

    protected ImageSource(String path) { this.path = path; }
}
