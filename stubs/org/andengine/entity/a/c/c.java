// Stand-in for AndEngine (obfuscated GLES2 build): ExpireParticleInitializer (values only; nothing here spawns particles).
package org.andengine.entity.a.c;

public class c implements org.andengine.entity.a.b.f {
    public final float[] values;

    public c(float lifeTime) {
        this.values = new float[] {lifeTime};
    }
}
