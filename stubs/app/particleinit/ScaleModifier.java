// Stand-in for the AndEngine-style engine: ScaleParticleInitializer.
package app.particleinit;

public class ScaleModifier<T> implements SpinModifierBase<T> {
    public ScaleModifier(float scale) {}
}
