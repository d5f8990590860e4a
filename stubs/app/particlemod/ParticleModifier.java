// Stand-in for the AndEngine-style engine: IParticleModifier.
package app.particlemod;

public interface ParticleModifier<T> {
}
