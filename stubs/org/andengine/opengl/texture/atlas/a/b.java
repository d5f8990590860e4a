// Stand-in for AndEngine (obfuscated GLES2 build): BitmapTextureAtlasTextureRegionFactory; reads each asset's size (a missing asset fails).
package org.andengine.opengl.texture.atlas.a;

import android.content.Context;
import android.graphics.BitmapFactory;
import java.io.IOException;
import java.io.InputStream;

public class b {
    private static String basePath = "";

    /** setAssetBasePath */
    public static void a(String path) {
        basePath = path;
    }

    /** createFromAsset at (x, y); the image must fit the atlas. */
    public static org.andengine.opengl.texture.a.b a(a_2 atlas, Context context, String name, int x, int y) {
        BitmapFactory.Options size = size(context, name);
        if (x + size.outWidth > atlas.width || y + size.outHeight > atlas.height) {
            throw new IllegalArgumentException(name + " does not fit the atlas");
        }
        return new org.andengine.opengl.texture.a.b(atlas, size.outWidth, size.outHeight);
    }

    /** createTiledFromAsset: columns x rows tiles. */
    public static org.andengine.opengl.texture.a.c a(c atlas, Context context, String name, int columns, int rows) {
        BitmapFactory.Options size = size(context, name);
        // The fit is checked on creation here; AndEngine checks it only in build, throwing
        // TextureAtlasBuilderException.
        if (size.outWidth > atlas.width || size.outHeight > atlas.height) {
            throw new IllegalArgumentException(name + " does not fit the atlas");
        }
        return new org.andengine.opengl.texture.a.c(atlas, size.outWidth / columns, size.outHeight / rows);
    }

    private static BitmapFactory.Options size(Context context, String name) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open(basePath + name)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            // A missing asset throws here, whereas AndEngine logs it and keeps a zero size.
            throw new IllegalArgumentException("Missing asset " + basePath + name, e);
        }
        return options;
    }
}
