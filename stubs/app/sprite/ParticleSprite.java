// Stand-in for the AndEngine-style engine: Sprite sized by its texture region.
package app.sprite;

import app.region.ParticleTexture;
import gl.VertexBufferManager;

public class ParticleSprite extends BaseSprite {
    public ParticleSprite(float x, float y, ParticleTexture region, VertexBufferManager vbom) {
        super(x, y, region.width, region.height, region);
    }
}
