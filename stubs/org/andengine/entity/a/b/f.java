// Stand-in for AndEngine (obfuscated GLES2 build): IParticleInitializer.
package org.andengine.entity.a.b;

public interface f {
}
