// Stand-in for the AndEngine-style engine: AnimatedSprite with a tint.
package app.sprite;

import app.graphics.ColorTint;
import app.region.FlakeTexture;
import gl.VertexBufferManager;

public class FlakeSprite extends ParticleSprite {
    public FlakeSprite(float x, float y, FlakeTexture region, VertexBufferManager vbom) {
        super(x, y, region, vbom);
    }

    public void setTint(ColorTint c) {
        if (c != null) color.set(c);
    }
}
