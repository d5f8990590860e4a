// Stand-in for AndEngine (obfuscated GLES2 build): entity modifier wrapping one modifier; a(item) runs once when it has finished.
package org.andengine.entity.modifier;

import org.andengine.entity.b_2;

public class e implements org.andengine.util.modifier.f<b_2> {
    private final org.andengine.util.modifier.f<b_2> modifier;
    private boolean finished;

    public e(org.andengine.util.modifier.f<b_2> modifier) {
        this.modifier = modifier;
    }

    public boolean onUpdate(float dt, b_2 item) {
        if (!finished && modifier.onUpdate(dt, item)) {
            finished = true;
            a(item);
        }
        return finished;
    }

    /** onModifierFinished */
    protected void a(b_2 item) {
    }
}
