// Stand-in for the AndEngine-style engine: LoopEntityModifier, restarts its modifier for ever.
package app.modifier;

import app.scene.EntityScene;

public class RepeatModifier extends EntityModifierBase {
    public final EntityModifierBase inner;

    public RepeatModifier(EntityModifierBase inner) {
        super(Float.POSITIVE_INFINITY);
        this.inner = inner;
    }

    @Override
    public float onUpdate(float dt, EntityScene e) {
        float total = 0;
        while (dt > 0) {
            float used = inner.onUpdate(dt, e);
            dt -= used;
            total += used;
            if (inner.finished) inner.reset();
            if (used == 0) break;
        }
        return total;
    }

    @Override
    public void reset() { inner.reset(); }
}
