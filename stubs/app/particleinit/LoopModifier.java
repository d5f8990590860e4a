// Stand-in for the AndEngine-style engine: a particle initializer.
package app.particleinit;

public class LoopModifier<T> implements SpinModifierBase<T> {
}
