// Stand-in for the AndEngine-style engine: TextureRegion of a render texture.
package region;

import render.Viewport;

public class Placement {
    public final Viewport viewport;
    public final float x, y, width, height;

    public Placement(Viewport viewport, float x, float y, float width, float height) {
        this.viewport = viewport;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
