// Stand-in for the AndEngine-style engine: ExpireParticleInitializer.
package app.particlemod;

import app.particleinit.SpinModifierBase;

public class ScaleFadeModifier<T> implements SpinModifierBase<T> {
    public ScaleFadeModifier(float lifetime) {}
}
