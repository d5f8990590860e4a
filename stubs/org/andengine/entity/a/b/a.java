// Stand-in for AndEngine (obfuscated GLES2 build): AccelerationParticleInitializer (nothing here spawns particles).
package org.andengine.entity.a.b;

public class a implements f {
    public a(float x, float y) {
    }
}
