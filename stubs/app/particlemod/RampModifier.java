// Stand-in for the AndEngine-style engine: RotationParticleModifier.
package app.particlemod;

public class RampModifier<T> implements ParticleModifier<T> {
    public final float fromTime, toTime, from, to;

    public RampModifier(float fromTime, float toTime, float from, float to) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.from = from;
        this.to = to;
    }
}
