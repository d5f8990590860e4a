/*
 * Keeps the owner and sprite so that run can remove the sprite through the owner's scene.
 */
package app.wallpaper.effects;

import app.sprite.ParticleSprite;

/** Posted to the engine's update thread: detaches the sprite from the scene. */
public final class DetachCallback implements Runnable {
	public final FallingParticleScene owner;
	public final ParticleSprite sprite;

	public DetachCallback(FallingParticleScene owner, ParticleSprite sprite) {
		this.owner = owner;
		this.sprite = sprite;
	}

	@Override
	public void run() {
		// Runs when the posted task executes, not when it is created.
		owner.scene.detach(sprite);
	}
}
