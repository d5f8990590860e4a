// Stand-in for AndEngine (obfuscated GLES2 build): ExpireParticleInitializer (nothing here spawns particles).
package org.andengine.entity.a.c;

public class c implements org.andengine.entity.a.b.f {
    public c(float lifeTime) {
    }
}
