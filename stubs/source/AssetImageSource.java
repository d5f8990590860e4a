// Stand-in for the AndEngine-style engine: AssetBitmapTextureAtlasSource; the asset must exist.
package source;

import android.content.res.AssetManager;
import java.io.IOException;

public class AssetImageSource extends ImageSource {
    private AssetImageSource(String path) { super(path); }

    public static AssetImageSource create(AssetManager assets, String path) {
        try {
            assets.open(path).close();
        } catch (IOException e) {
            // A missing asset throws here, whereas AndEngine only logs it.
            throw new IllegalArgumentException("no asset " + path, e);
        }
        return new AssetImageSource(path);
    }
}
