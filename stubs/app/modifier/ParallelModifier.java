// Stand-in for the AndEngine-style engine: ParallelEntityModifier, runs its modifiers together and,
// as AndEngine's does, finishes when the first of them finishes.
package app.modifier;

import app.scene.EntityScene;

public class ParallelModifier extends EntityModifierBase {
    public final EntityModifierBase[] parts;

    public ParallelModifier(EntityModifierBase... parts) {
        super(0);
        this.parts = parts;
        for (EntityModifierBase m : parts) duration = Math.max(duration, m.duration);
    }

    @Override
    public float onUpdate(float dt, EntityScene e) {
        if (finished) return 0;
        float used = 0;
        for (EntityModifierBase m : parts) {
            used = Math.max(used, m.onUpdate(dt, e));
            finished |= m.finished;
        }
        if (finished) onModifierFinished(e);
        return used;
    }

    @Override
    public void reset() {
        super.reset();
        for (EntityModifierBase m : parts) m.reset();
    }
}
