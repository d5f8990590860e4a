// Stand-in for AndEngine (obfuscated GLES2 build): ScreenOrientation.
package org.andengine.engine.options;

public enum ScreenOrientation {
    PORTRAIT_FIXED
}
