// Stand-in for AndEngine (obfuscated GLES2 build): EngineOptions; nothing here renders, so nothing reads them.
package org.andengine.engine.options;

public class b {
    public b(boolean fullscreen, ScreenOrientation orientation, org.andengine.engine.options.a.c resolutionPolicy, org.andengine.engine.a.a_2 camera) {
    }
}
