// Stand-in for the AndEngine-style engine: IEntityModifier, a change over a duration that the engine
// ticks; a subclass sets what each step does and what happens when it finishes.
package app.modifier;

import app.scene.EntityScene;

public abstract class EntityModifierBase {
    public float duration, elapsed;
    public boolean finished;

    protected EntityModifierBase(float duration) { this.duration = duration; }

    /** Advances by up to dt seconds and returns the seconds used. */
    public float onUpdate(float dt, EntityScene e) {
        if (finished) return 0;
        float used = Math.min(dt, duration - elapsed);
        elapsed += used;
        // Sums of frame times differ in the last bits: within a millisecond of the end is the end.
        if (duration - elapsed < 1e-3f) elapsed = duration;
        onStep(duration > 0 ? elapsed / duration : 1, e);
        if (elapsed >= duration) {
            finished = true;
            onModifierFinished(e);
        }
        return used;
    }

    /** p runs from 0 to 1 over the duration. */
    protected void onStep(float p, EntityScene e) {}

    protected void onModifierFinished(EntityScene e) {}

    public void reset() { elapsed = 0; finished = false; }
}
