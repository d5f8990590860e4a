// Stand-in for AndEngine (obfuscated GLES2 build): RotationParticleInitializer (values only; nothing here spawns particles).
package org.andengine.entity.a.b;

public class g implements f {
    public final float[] values;

    public g(float min, float max) {
        this.values = new float[] {min, max};
    }
}
