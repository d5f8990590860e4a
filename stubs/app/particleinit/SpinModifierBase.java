// Stand-in for the AndEngine-style engine: IParticleInitializer.
package app.particleinit;

public interface SpinModifierBase<T> {
}
