// Stand-in for the AndEngine-style engine: TextureManager; records loaded textures, uploads nothing.
package app.texture;

import java.util.ArrayList;

public class TextureManager {
    public final ArrayList<AtlasTexture> loaded = new ArrayList<>();

    public void loadTexture(AtlasTexture t) {
        if (!loaded.contains(t)) loaded.add(t);
    }
}
