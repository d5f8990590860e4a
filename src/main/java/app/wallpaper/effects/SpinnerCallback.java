/*
 * Unlike PopupCallback, the duration comes from the caller. When the move ends, the sprite goes to
 * owner.detachSprite.
 */
package app.wallpaper.effects;

import app.modifier.MoveModifier;
import app.scene.EntityScene;
import app.sprite.ParticleSprite;

/** Moves a spinning touch sprite down the screen; it is detached at the end. */
public final class SpinnerCallback extends MoveModifier {
	public final FallingParticleScene owner;
	public final ParticleSprite sprite;

	public SpinnerCallback(FallingParticleScene owner, float duration, float fromX, float toX, float fromY, float toY, ParticleSprite sprite) {
		super(duration, fromX, toX, fromY, toY);
		this.owner = owner;
		this.sprite = sprite;
	}

	@Override
	protected void onModifierFinished(EntityScene e) {
		// The sprite is detached here, when the move ends.
		owner.detachSprite(sprite);
	}
}
