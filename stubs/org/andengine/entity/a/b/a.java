// Stand-in for AndEngine (obfuscated GLES2 build): AccelerationParticleInitializer (values only; nothing here spawns particles).
package org.andengine.entity.a.b;

public class a implements f {
    public final float[] values;

    public a(float x, float y) {
        this.values = new float[] {x, y};
    }
}
