// Stand-in for the AndEngine-style engine: BitmapTextureAtlasTextureRegionFactory; a region covers
// its atlas and keeps the asset name.
package app.factory;

import android.content.Context;
import app.region.FlakeTexture;
import app.region.ParticleTexture;
import app.texture.AtlasTexture;
import app.texture.BuildableTexture;

public class RegionFactory {
    public static ParticleTexture createFromAsset(AtlasTexture t, Context c, String name) {
        return new ParticleTexture(name, t.width, t.height);
    }

    public static FlakeTexture createTiledFromAsset(BuildableTexture t, Context c, String name, int columns) {
        return new FlakeTexture(name, t.width / columns, t.height);
    }
}
