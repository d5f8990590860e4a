// Stand-in for AndEngine (obfuscated GLES2 build): GravityParticleInitializer (nothing here spawns particles).
package org.andengine.entity.a.b;

public class e implements f {
    public e() {
    }
}
