/*
 * A two-second move whose end hands the sprite to owner.detachSprite. BurstCallback creates one
 * for each ring butterfly.
 */
package app.wallpaper.effects;

import app.modifier.MoveModifier;
import app.scene.EntityScene;
import app.sprite.FlakeSprite;

/** Flies a butterfly to a point in two seconds; it is detached there. */
public final class PopupCallback extends MoveModifier {
	public final FallingParticleScene owner;
	public final FlakeSprite sprite;

	public PopupCallback(FallingParticleScene owner, float fromX, int toX, float fromY, int toY, FlakeSprite sprite) {
		super(2.0F, fromX, toX, fromY, toY);
		this.owner = owner;
		this.sprite = sprite;
	}

	@Override
	protected void onModifierFinished(EntityScene e) {
		// Detaching here removes the butterfly as soon as it reaches its point.
		owner.detachSprite(sprite);
	}
}
