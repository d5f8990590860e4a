// Stand-in for the AndEngine-style engine: Sprite of a given size (the wallpaper background).
package sprite;

import app.sprite.BaseSprite;
import gl.VertexBufferManager;
import region.ImageRegion;

public class ParticleSprite extends BaseSprite {
    public ParticleSprite(float x, float y, float width, float height, ImageRegion region, VertexBufferManager vbom) {
        super(x, y, width, height, region);
    }

    public void updateSize() {}

    public void onUpdateVertices() {}
}
