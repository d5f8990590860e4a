// Stand-in for AndEngine (obfuscated GLES2 build): IModifier.
package org.andengine.util.modifier;

public interface f<T> {
    /** Advances the modifier by dt seconds on item; true once it has finished. */
    boolean onUpdate(float dt, T item);
}
