// Stand-in for AndEngine (obfuscated GLES2 build): RotationParticleModifier (nothing here spawns particles).
package org.andengine.entity.a.c;

public class e implements d {
    public e(float fromTime, float toTime, float fromRotation, float toRotation) {
    }
}
