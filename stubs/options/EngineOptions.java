// Stand-in for the AndEngine-style engine: EngineOptions, carrying the camera; the host fills in the
// context and texture manager once its engine exists.
package options;

import android.content.Context;
import app.texture.TextureManager;
import camera.Camera;

public class EngineOptions {
    public final Camera camera;
    public Context context;
    public TextureManager textureManager;

    public EngineOptions(Camera camera) { this.camera = camera; }
}
