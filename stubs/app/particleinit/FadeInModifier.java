// Stand-in for the AndEngine-style engine: AlphaParticleInitializer.
package app.particleinit;

public class FadeInModifier<T> implements SpinModifierBase<T> {
}
