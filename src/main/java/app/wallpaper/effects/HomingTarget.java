/*
 * Each repeat copies the timing and end points of a newly made target into this modifier.
 */
package app.wallpaper.effects;

import app.modifier.MoveModifier;
import app.sprite.ParticleSprite;

/** A move to a random target; when restarted (repeated) it picks a new target from where it is. */
public final class HomingTarget extends MoveModifier {
	public final FallingParticleScene owner;
	public final ParticleSprite sprite;
	public final int bound;
	public final float pace, velocity;

	public HomingTarget(FallingParticleScene owner, float time, float fromX, float toX, float fromY, float toY, ParticleSprite sprite, int bound, float duration, float velocity) {
		super(time, fromX, toX, fromY, toY);
		this.owner = owner;
		this.sprite = sprite;
		this.bound = bound;
		// The constructor's duration value is kept as pace, so every later leg can be built with
		// it again.
		this.pace = duration;
		this.velocity = velocity;
	}

	@Override
	public void reset() {
		// The base reset runs first; the fields below are then overwritten with the new leg's
		// values.
		super.reset();
		// Only the new object's values are used, and the object itself is then dropped. The same
		// bound, velocity and pace are passed, so every leg follows the same rules.
		HomingTarget next = owner.createHomingTarget(bound, sprite, velocity, pace);
		duration = next.duration;
		fromX = next.fromX;
		toX = next.toX;
		fromY = next.fromY;
		toY = next.toY;
	}
}
