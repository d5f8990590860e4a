// Stand-in for AndEngine (obfuscated GLES2 build): AlphaParticleModifier (nothing here spawns particles).
package org.andengine.entity.a.c;

public class a implements d {
    public a(float fromTime, float toTime, float fromAlpha, float toAlpha) {
    }
}
