// Stand-in for AndEngine (obfuscated GLES2 build): TextureManager; keeps the loaded atlases.
package org.andengine.opengl.texture.atlas;

import java.util.ArrayList;
import java.util.List;

public class TextureManager {
    public final List<org.andengine.opengl.texture.atlas.a.a_2> loaded = new ArrayList<org.andengine.opengl.texture.atlas.a.a_2>();

    /** loadTexture */
    public void a(org.andengine.opengl.texture.atlas.a.a_2 atlas) {
        if (!loaded.contains(atlas)) loaded.add(atlas);
    }
}
