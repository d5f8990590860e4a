// Stand-in for AndEngine (obfuscated GLES2 build): MoveModifier (duration, fromX, toX, fromY, toY, listener, ease).
package org.andengine.entity.modifier;

import org.andengine.entity.b_2;

public class f implements org.andengine.util.modifier.f<b_2> {
    private final float duration, fromX, toX, fromY, toY;
    private final org.andengine.entity.modifier.d.a listener;
    private final org.andengine.util.modifier.a.b ease;
    private float elapsed;
    private boolean started, finished;

    public f(float duration, float fromX, float toX, float fromY, float toY, org.andengine.entity.modifier.d.a listener,
            org.andengine.util.modifier.a.b ease) {
        this.duration = duration;
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
        this.listener = listener;
        this.ease = ease;
    }

    /**
     * Unlike AndEngine's modifiers, whose onUpdate returns the seconds it used, this one returns
     * whether the move has finished.
     */
    public boolean onUpdate(float dt, b_2 item) {
        if (finished) return true;
        if (!started) {
            started = true;
            if (listener != null) listener.b(this, item);
        }
        elapsed = Math.min(duration, elapsed + dt);
        float p = duration <= 0 ? 1 : ease.getPercentage(elapsed, duration);
        item.setPosition(fromX + (toX - fromX) * p, fromY + (toY - fromY) * p);
        if (elapsed >= duration) {
            finished = true;
            if (listener != null) listener.a(this, item);
        }
        return finished;
    }
}
