// Stand-in for the AndEngine-style engine: VelocityParticleInitializer.
package app.particleinit;

public class SpeedModifier<T> implements SpinModifierBase<T> {
    public final float velocity;

    public SpeedModifier(float velocity) { this.velocity = velocity; }
}
