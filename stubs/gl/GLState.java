// Stand-in for the AndEngine-style engine: GLState; calls nothing in GL.
package gl;

import org.andengine.opengl.util.GLMatrixStack;

public class GLState {
    public final GLMatrixStack projectionStack = new GLMatrixStack(), modelViewStack = new GLMatrixStack();

    public void setOrtho(float left, float right, float bottom, float top) {}

    public static void pop(float[] matrix) {}
}
