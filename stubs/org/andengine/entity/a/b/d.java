// Stand-in for AndEngine (obfuscated GLES2 build): BlendFunctionParticleInitializer (values only; nothing here spawns particles).
package org.andengine.entity.a.b;

public class d implements f {
    public final float[] values;

    public d(int source, int destination) {
        this.values = new float[] {source, destination};
    }
}
