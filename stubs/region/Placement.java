// Stand-in for the AndEngine-style engine: TextureRegion of a render texture.
package region;

import render.Viewport;

public class Placement {
    public Placement(Viewport viewport, float x, float y, float width, float height) {}
}
