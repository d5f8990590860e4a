/*
 * Carries a loader, an action code and a sprite. When run with action 1 it removes the sprite from
 * the loader's scene and then disposes it; any other action code does nothing.
 */
package tasks;

import app.wallpaper.effects.BackgroundLoader;
import sprite.ParticleSprite;

/** Posted to the engine's update thread; action 1 releases an old background sprite. */
public final class DeferredTask implements Runnable {
	public final BackgroundLoader loader;
	public final int action;
	public final ParticleSprite sprite;

	public DeferredTask(BackgroundLoader loader, int action, ParticleSprite sprite) {
		this.loader = loader;
		this.action = action;
		this.sprite = sprite;
	}

	@Override
	public void run() {
		if (action == 1) {
			// Detaching comes first, so that the scene no longer refers to the sprite once it has
			// been disposed.
			loader.scene.detach(sprite);
			sprite.dispose();
		}
	}
}
