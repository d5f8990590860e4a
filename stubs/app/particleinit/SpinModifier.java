// Stand-in for the AndEngine-style engine: RotationParticleInitializer.
package app.particleinit;

public class SpinModifier<T> implements SpinModifierBase<T> {
    public SpinModifier(float min, float max) {}
}
