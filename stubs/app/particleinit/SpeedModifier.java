// Stand-in for the AndEngine-style engine: VelocityParticleInitializer.
package app.particleinit;

public class SpeedModifier<T> implements SpinModifierBase<T> {
    public SpeedModifier(float velocity) {}
}
