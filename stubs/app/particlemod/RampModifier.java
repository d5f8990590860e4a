// Stand-in for the AndEngine-style engine: RotationParticleModifier.
package app.particlemod;

public class RampModifier<T> implements ParticleModifier<T> {
    public RampModifier(float fromTime, float toTime, float from, float to) {}
}
