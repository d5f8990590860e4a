// Stand-in for AndEngine (obfuscated GLES2 build): OnCreateResourcesCallback.
package org.andengine.b.a;

public interface a_2 {
    void a() throws Exception;
}
