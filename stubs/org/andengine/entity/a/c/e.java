// Stand-in for AndEngine (obfuscated GLES2 build): RotationParticleModifier (values only; nothing here spawns particles).
package org.andengine.entity.a.c;

public class e implements d {
    public final float[] values;

    public e(float fromTime, float toTime, float fromRotation, float toRotation) {
        this.values = new float[] {fromTime, toTime, fromRotation, toRotation};
    }
}
