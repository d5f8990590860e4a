// Stand-in for the AndEngine-style engine: the water-overlay Sprite; nothing is rendered.
package common;

import android.content.Context;
import app.scene.EntityNode;
import app.texture.TextureManager;
import camera.Camera;
import gl.GLState;
import java.util.List;
import region.Placement;

public class EffectEntity {
    public List<EntityNode> entities;

    public EffectEntity(Context context, Placement placement, TextureManager textures) {}

    public void render(GLState gl, Camera camera) {}
}
