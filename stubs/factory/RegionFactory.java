// Stand-in for the AndEngine-style engine: BitmapTextureAtlasTextureRegionFactory.createFromSource.
package factory;

import region.ImageRegion;
import source.ImageSource;
import texture.BuildableTexture;

public class RegionFactory {
    public static ImageRegion createFromSource(BuildableTexture t, ImageSource s) {
        t.sources.add(s);
        return new ImageRegion(s);
    }
}
