// Stand-in for the AndEngine-style engine: RotationParticleInitializer.
package app.particleinit;

public class SpinModifier<T> implements SpinModifierBase<T> {
    public final float min, max;

    public SpinModifier(float min, float max) { this.min = min; this.max = max; }
}
