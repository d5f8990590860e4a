// Stand-in for the AndEngine-style engine: SequenceEntityModifier, runs its modifiers one after another.
package app.modifier;

import app.scene.EntityScene;

public class SequenceModifier extends EntityModifierBase {
    public final EntityModifierBase[] parts;
    public int index;

    public SequenceModifier(EntityModifierBase... parts) {
        super(0);
        this.parts = parts;
        for (EntityModifierBase m : parts) duration += m.duration;
    }

    @Override
    public float onUpdate(float dt, EntityScene e) {
        float total = 0;
        while (!finished && dt > 0) {
            EntityModifierBase m = parts[index];
            float used = m.onUpdate(dt, e);
            dt -= used;
            total += used;
            if (m.finished && ++index == parts.length) {
                finished = true;
                onModifierFinished(e);
            } else if (used == 0 && !m.finished) break;
        }
        return total;
    }

    @Override
    public void reset() {
        super.reset();
        index = 0;
        for (EntityModifierBase m : parts) m.reset();
    }
}
