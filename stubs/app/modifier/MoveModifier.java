// Stand-in for the AndEngine-style engine: MoveModifier, moves from one point to another; a subclass
// may ease the progress.
package app.modifier;

import app.scene.EntityScene;

public class MoveModifier extends EntityModifierBase {
    public float fromX, toX, fromY, toY;

    public MoveModifier(float duration, float fromX, float toX, float fromY, float toY) {
        super(duration);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    protected float ease(float p) { return p; }

    @Override
    protected void onStep(float p, EntityScene e) {
        float q = ease(p);
        e.setPosition(fromX + (toX - fromX) * q, fromY + (toY - fromY) * q);
    }
}
