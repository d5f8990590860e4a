// Stand-in for the AndEngine-style engine: SpriteParticleSystem; keeps its texture and particle
// modifiers. No particles are spawned or drawn.
package app.falling;

import app.emitter.StartPosition;
import app.particleinit.SpinModifierBase;
import app.particlemod.ParticleModifier;
import app.region.ParticleTexture;
import app.scene.EntityScene;
import app.sprite.BaseSprite;
import gl.VertexBufferManager;
import java.util.ArrayList;

public class FallingSprite extends EntityScene {
    public final ParticleTexture texture;
    public final ArrayList<ParticleModifier<BaseSprite>> particleModifiers = new ArrayList<>();

    public FallingSprite(StartPosition emitter, float rate, ParticleTexture texture, VertexBufferManager vbom) {
        this.texture = texture;
    }

    /**
     * Initializers are dropped here; the engine applies each one to every new particle.
     */
    public void addParticleInitializer(SpinModifierBase<BaseSprite> i) {}

    public void addParticleModifier(ParticleModifier<BaseSprite> m) { particleModifiers.add(m); }
}
