/*
 * Keeps the owner and sprite next to the fixed fade values 1.0 and 0.0.
 */
package app.wallpaper.effects;

import app.modifier.AlphaFadeModifier;
import app.sprite.ParticleSprite;

/** Fades a glow back out after its fade-in. */
public final class GlowFade extends AlphaFadeModifier {
	public final FallingParticleScene owner;
	public final ParticleSprite sprite;

	public GlowFade(FallingParticleScene owner, ParticleSprite sprite) {
		super(1.0F, 0.0F);
		this.owner = owner;
		this.sprite = sprite;
	}
}
