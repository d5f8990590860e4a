// Stand-in for AndEngine (obfuscated GLES2 build): GravityParticleInitializer (values only; nothing here spawns particles).
package org.andengine.entity.a.b;

public class e implements f {
    public final float[] values;

    public e() {
        this.values = new float[] {};
    }
}
