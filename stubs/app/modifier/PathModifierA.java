// Stand-in for the AndEngine-style engine: ScaleModifier, scales from one value to another.
package app.modifier;

import app.scene.EntityScene;

public class PathModifierA extends EntityModifierBase {
    public final float from, to;

    public PathModifierA(float duration, float from, float to) {
        super(duration);
        this.from = from;
        this.to = to;
    }

    @Override
    protected void onStep(float p, EntityScene e) { e.setScale(from + (to - from) * p); }
}
