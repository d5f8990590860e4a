// Stand-in for the AndEngine-style engine: FontFactory; the font is not opened.
package app.fonts;

import android.content.res.AssetManager;
import app.options.TextureOptions;
import app.texture.TextureManager;

public class FontLoader {
    public static void setBasePath(String path) {}

    public static FontLoader create(FontManager fonts, TextureManager textures, TextureOptions options, AssetManager assets, float size, int color) {
        return new FontLoader();
    }

    public void load() {}
}
