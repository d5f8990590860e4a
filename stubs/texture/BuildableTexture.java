// Stand-in for the AndEngine-style engine: BitmapTextureAtlas with its sources (the background's).
package texture;

import app.texture.AtlasTexture;
import app.texture.TextureManager;
import java.util.ArrayList;
import options.TextureSettings;
import source.ImageSource;

public class BuildableTexture extends AtlasTexture {
    public final ArrayList<ImageSource> sources = new ArrayList<>();
    public boolean updateNeeded;

    public BuildableTexture(TextureManager manager, int width, int height, TextureSettings options) {
        super(manager, width, height, options);
    }
}
