// Stand-in for AndEngine (obfuscated GLES2 build): IOnSceneTouchListener.
package org.andengine.entity.b;

public interface c {
    boolean a(e scene, org.andengine.input.a.a_2 touchEvent);
}
