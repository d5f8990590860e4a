// Stand-in for AndEngine (obfuscated GLES2 build): IEntity.
package org.andengine.entity;

public interface b_2 {
    void setPosition(float x, float y);
}
