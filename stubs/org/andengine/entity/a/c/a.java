// Stand-in for AndEngine (obfuscated GLES2 build): AlphaParticleModifier (values only; nothing here spawns particles).
package org.andengine.entity.a.c;

public class a implements d {
    public final float[] values;

    public a(float fromTime, float toTime, float fromAlpha, float toAlpha) {
        this.values = new float[] {fromTime, toTime, fromAlpha, toAlpha};
    }
}
