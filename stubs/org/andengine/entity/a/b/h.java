// Stand-in for AndEngine (obfuscated GLES2 build): VelocityParticleInitializer (nothing here spawns particles).
package org.andengine.entity.a.b;

public class h<T> implements f {
    public h(float minX, float maxX, float minY, float maxY) {
    }
}
