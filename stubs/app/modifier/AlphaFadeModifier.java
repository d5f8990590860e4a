// Stand-in for the AndEngine-style engine: AlphaModifier over one second.
package app.modifier;

import app.scene.EntityScene;

public class AlphaFadeModifier extends EntityModifierBase {
    public final float from, to;

    public AlphaFadeModifier(float from, float to) {
        super(1);
        this.from = from;
        this.to = to;
    }

    @Override
    protected void onStep(float p, EntityScene e) { e.alpha = from + (to - from) * p; }
}
