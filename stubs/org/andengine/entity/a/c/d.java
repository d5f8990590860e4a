// Stand-in for AndEngine (obfuscated GLES2 build): IParticleModifier.
package org.andengine.entity.a.c;

public interface d {
}
