// Stand-in for AndEngine (obfuscated GLES2 build): Entity; keeps position, size, visibility, parent, children and modifiers, and ticks them on update. Draws nothing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;
import org.andengine.util.modifier.f;

public class a_2 implements b_2 {
    public float x, y, width, height;
    public boolean visible = true, disposed;
    public a_2 parent;
    public final List<a_2> children = new ArrayList<a_2>();
    public final List<f<b_2>> modifiers = new ArrayList<f<b_2>>();

    public a_2() {
    }

    public a_2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** attachChild */
    public void b(b_2 child) {
        a_2 entity = (a_2) child;
        // A child that already has a parent is moved here, whereas AndEngine's attachChild throws
        // IllegalStateException for it.
        entity.q();
        entity.parent = this;
        children.add(entity);
    }

    /** setVisible */
    public void a(boolean visible) {
        this.visible = visible;
    }

    /** registerEntityModifier */
    public void a(f<b_2> modifier) {
        modifiers.add(modifier);
    }

    /** clearEntityModifiers */
    public void s() {
        modifiers.clear();
    }

    /** clearUpdateHandlers: this stand-in keeps none. */
    public void r() {
    }

    /** detachSelf */
    public void q() {
        if (parent != null) parent.children.remove(this);
        parent = null;
    }

    /** dispose */
    public void A() {
        disposed = true;
    }

    /** One engine tick of dt seconds: runs the modifiers, then the children. */
    public void onUpdate(float dt) {
        for (f<b_2> modifier : new ArrayList<f<b_2>>(modifiers)) {
            if (modifier.onUpdate(dt, this)) modifiers.remove(modifier);
        }
        onManagedUpdate(dt);
        for (a_2 child : new ArrayList<a_2>(children)) child.onUpdate(dt);
    }

    protected void onManagedUpdate(float dt) {
    }
}
