// Stand-in for AndEngine (obfuscated GLES2 build): VelocityParticleInitializer (values only; nothing here spawns particles).
package org.andengine.entity.a.b;

public class h<T> implements f {
    public final float[] values;

    public h(float minX, float maxX, float minY, float maxY) {
        this.values = new float[] {minX, maxX, minY, maxY};
    }
}
