// Stand-in for AndEngine (obfuscated GLES2 build): SpriteParticleSystem; nothing here spawns particles.
package org.andengine.entity.a;

public class a_2 extends org.andengine.entity.a_2 {
    public a_2(org.andengine.entity.a.a.c emitter, float minRate, float maxRate, int maxParticles,
            org.andengine.opengl.texture.a.b region, Object vertexBufferObjectManager) {
    }

    /** addParticleInitializer */
    public void a(org.andengine.entity.a.b.f initializer) {
    }

    /** addParticleModifier */
    public void a(org.andengine.entity.a.c.d modifier) {
    }
}
