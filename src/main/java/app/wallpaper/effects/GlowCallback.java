/*
 * Uses EntityModifierBase only as a two-second timer; when it finishes, the sprite goes to
 * owner.detachSprite.
 */
package app.wallpaper.effects;

import app.modifier.EntityModifierBase;
import app.scene.EntityScene;
import app.sprite.ParticleSprite;

/**
 * The lifetime of a glow: the glow's own pulse repeats for ever, so this ends it after one
 * pulse (two seconds). fromY and toY differ by at most one pixel, so the glow does not move.
 */
public final class GlowCallback extends EntityModifierBase {
	public final FallingParticleScene owner;
	public final ParticleSprite sprite;

	public GlowCallback(FallingParticleScene owner, float fromY, float toY, ParticleSprite sprite) {
		// 2.0 is the glow's lifetime in seconds, so changing it changes how long each glow stays.
		super(2.0F);
		this.owner = owner;
		this.sprite = sprite;
	}

	@Override
	protected void onModifierFinished(EntityScene e) {
		owner.detachSprite(sprite);
	}
}
