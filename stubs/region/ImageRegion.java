// Stand-in for the AndEngine-style engine: TextureRegion of one image source.
package region;

import source.ImageSource;

public class ImageRegion {
    public final ImageSource source;

    public ImageRegion(ImageSource source) { this.source = source; }
}
