/*
 * Each tick replaces the butterfly's move with a new random leg from createHomingTarget.
 */
package app.wallpaper.effects;

import app.sprite.FlakeSprite;
import app.timer.TimedCallback;

/** Each tick sends the butterfly towards a new random point near it. */
public final class FlakeCallback implements TimedCallback {
	public final FallingParticleScene owner;
	public final FlakeSprite sprite;

	public FlakeCallback(FallingParticleScene owner, FlakeSprite sprite) {
		this.owner = owner;
		this.sprite = sprite;
	}

	@Override
	public void onTick() {
		// The old moves are cleared first, so the new leg is not combined with the previous one. A
		// null list is skipped.
		if (sprite.modifiers != null) {
			sprite.modifiers.clear();
		}
		// Passes the fixed values 300, 150.0 and 4.0 for every leg.
		sprite.addModifier(owner.createHomingTarget(300, sprite, 150.0F, 4.0F));
	}
}
