// Stand-in for AndEngine (obfuscated GLES2 build): PointParticleEmitter.
package org.andengine.entity.a.a;

public class c {
    public c(float x, float y) {
    }
}
