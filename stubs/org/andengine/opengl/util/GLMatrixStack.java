// Stand-in for AndEngine: GLMatrixStack, only its offset; no matrices are kept.
package org.andengine.opengl.util;

public class GLMatrixStack {
    public int b;

    /** glPushMatrix. */
    public void a() { b += 16; }

    public static class GLMatrixStackUnderflowException extends RuntimeException {
    }
}
