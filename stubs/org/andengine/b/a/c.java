// Stand-in for AndEngine (obfuscated GLES2 build): OnPopulateSceneCallback.
package org.andengine.b.a;

public interface c {
    void a() throws Exception;
}
