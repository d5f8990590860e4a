// Stand-in for the AndEngine-style engine: a particle initializer.
package app.particleinit;

public class DelayModifier<T> implements SpinModifierBase<T> {
    public DelayModifier(float delay) {}
}
