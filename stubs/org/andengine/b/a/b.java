// Stand-in for AndEngine (obfuscated GLES2 build): OnCreateSceneCallback.
package org.andengine.b.a;

public interface b {
    void a(org.andengine.entity.b.e scene) throws Exception;
}
