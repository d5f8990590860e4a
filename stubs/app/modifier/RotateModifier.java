// Stand-in for the AndEngine-style engine: RotationModifier.
package app.modifier;

import app.scene.EntityScene;

public class RotateModifier extends EntityModifierBase {
    public final float from, to;

    public RotateModifier(float duration, float from, float to) {
        super(duration);
        this.from = from;
        this.to = to;
    }

    @Override
    protected void onStep(float p, EntityScene e) { e.rotation = from + (to - from) * p; }
}
