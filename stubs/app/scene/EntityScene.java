// Stand-in for the AndEngine-style engine: Entity, a scene graph node with children, update handlers
// and modifiers that the engine ticks. Nothing is drawn.
package app.scene;

import app.graphics.ColorTint;
import app.modifier.EntityModifierBase;
import app.timer.TimedAction;
import app.util.ChildList;
import entity.EntityModifier;
import java.util.ArrayList;

public class EntityScene implements EntityModifier {
    public float x, y, rotation, alpha = 1, scaleX = 1;
    public final ColorTint color = new ColorTint();
    public ChildList<EntityNode> children;
    public EntityModifier parent;
    public ArrayList<TimedAction> updateHandlers;
    public ArrayList<EntityModifierBase> modifiers;
    public boolean disposed;

    public void setPosition(float x, float y) { this.x = x; this.y = y; }

    /**
     * Only scaleX is kept; the engine's setScale sets both scaleX and scaleY.
     */
    public void setScale(float s) { scaleX = s; }

    public void onColorChanged() {}

    public boolean hasParent() { return parent != null; }

    public void setParent(EntityModifier parent) { this.parent = parent; }

    public void onDetached() {}

    public void assertHasNoParent(EntityNode e) {
        if (e.hasParent()) throw new IllegalStateException("already has a parent");
    }

    public void attach(EntityScene e) {
        assertHasNoParent(e);
        if (children == null) children = new ChildList<>(4);
        children.add(e);
        e.parent = this;
    }

    public boolean detach(EntityScene e) {
        if (children == null || !children.remove(e)) return false;
        e.setParent(null);
        e.onDetached();
        return true;
    }

    public boolean detachChild(EntityScene e) { return detach(e); }

    public void addUpdateHandler(TimedAction h) {
        if (updateHandlers == null) updateHandlers = new ArrayList<>();
        updateHandlers.add(h);
    }

    public void addModifier(EntityModifierBase m) {
        if (modifiers == null) modifiers = new ArrayList<>();
        modifiers.add(m);
    }

    public void reset() {}

    public void dispose() { disposed = true; }

    public void onUpdate(float dt) {
        if (updateHandlers != null)
            for (TimedAction h : new ArrayList<>(updateHandlers)) h.onUpdate(dt);
        if (modifiers != null)
            for (EntityModifierBase m : new ArrayList<>(modifiers)) {
                m.onUpdate(dt, this);
                if (m.finished && modifiers != null) modifiers.remove(m);
            }
        if (children != null)
            for (EntityNode c : new ArrayList<>(children)) c.onUpdate(dt);
    }
}
