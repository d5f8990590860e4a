/*
 * Stores the ring point (x, y) and centre (cx, cy). Each tick adds one PopupCallback, which moves
 * the sprite from the centre to that point.
 */
package app.wallpaper.effects;

import app.sprite.FlakeSprite;
import app.timer.TimedCallback;

/** Sends a ring butterfly from the ring centre out to its point on the circle, then away. */
public final class BurstCallback implements TimedCallback {
	public final FallingParticleScene owner;
	public final FlakeSprite sprite;
	public final float x, y, cx, cy;

	public BurstCallback(FallingParticleScene owner, FlakeSprite sprite, float x, float y, float cx, float cy) {
		this.owner = owner;
		this.sprite = sprite;
		this.x = x;
		this.y = y;
		this.cx = cx;
		this.cy = cy;
	}

	@Override
	public void onTick() {
		// The targets are cast to int, so an x of 120.7 ends at 120.
		sprite.addModifier(new PopupCallback(owner, cx, (int) x, cy, (int) y, sprite));
	}
}
