// Stand-in for AndEngine (obfuscated GLES2 build): IEntityModifierListener (b = started, a = finished).
package org.andengine.entity.modifier.d;

import org.andengine.entity.b_2;
import org.andengine.util.modifier.f;

public interface a {
    void b(f<b_2> modifier, b_2 item);

    void a(f<b_2> modifier, b_2 item);
}
