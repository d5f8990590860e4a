// Stand-in for the AndEngine-style engine: Sprite, an entity with a size and a texture region.
package app.sprite;

import app.scene.EntityScene;

public class BaseSprite extends EntityScene {
    public float width, height;
    public final Object region;
    public final Object vertexBufferObject = new Object();

    public BaseSprite(float x, float y, float width, float height, Object region) {
        setPosition(x, y);
        this.width = width;
        this.height = height;
        this.region = region;
    }
}
