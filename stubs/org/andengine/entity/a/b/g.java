// Stand-in for AndEngine (obfuscated GLES2 build): RotationParticleInitializer (nothing here spawns particles).
package org.andengine.entity.a.b;

public class g implements f {
    public g(float min, float max) {
    }
}
