// Stand-in for AndEngine (obfuscated GLES2 build): BlendFunctionParticleInitializer (nothing here spawns particles).
package org.andengine.entity.a.b;

public class d implements f {
    public d(int source, int destination) {
    }
}
