// Stand-in for the AndEngine-style engine: RenderTexture; nothing is rendered.
package render;

import android.content.Context;
import app.graphics.ColorTint;
import gl.GLState;

public class Viewport {
    public final float width, height;
    public final float[] matrix = new float[16];
    public int viewportX, viewportY, viewportWidth, viewportHeight;

    public Viewport(Context context, float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void initialize(GLState gl) {}

    /** Pushes the projection and model-view matrices, as a render texture's begin does. */
    public void draw(GLState gl, ColorTint clear) {
        // This only pushes the matrices; AndEngine's begin also sets the viewport and clears.
        gl.projectionStack.a();
        gl.modelViewStack.a();
    }
}
