// Stand-in for AndEngine (obfuscated GLES2 build): TextureOptions (b, f are two presets; nothing is rendered).
package org.andengine.opengl.texture;

public class e {
    public static final e b = new e();
    public static final e f = new e();
}
