/*
 * The caller supplies both the move and the easing curve, and the sprite is detached when the move
 * ends.
 */
package app.wallpaper.effects;

import app.modifier.MoveModifier;
import app.scene.EntityScene;
import app.sprite.ParticleSprite;
import com.google.android.gms.internal.ads.y9_2;

/** Eased fall of a firefly to the bottom; the sprite is detached when it lands. */
public final class SpiralFallModifier extends MoveModifier {
	public final FallingParticleScene owner;
	/**
	 * The easing object that sets how the fall's progress is shaped.
	 */
	public final y9_2 easing;
	public final ParticleSprite sprite;

	public SpiralFallModifier(FallingParticleScene owner, float duration, float fromX, float toX, float fromY, float toY, y9_2 easing, ParticleSprite sprite) {
		super(duration, fromX, toX, fromY, toY);
		this.owner = owner;
		this.easing = easing;
		this.sprite = sprite;
	}

	@Override
	protected float ease(float p) {
		return easing.ease(p);
	}

	@Override
	protected void onModifierFinished(EntityScene e) {
		// The firefly is detached here, once the fall reaches its end.
		owner.detachSprite(sprite);
	}
}
