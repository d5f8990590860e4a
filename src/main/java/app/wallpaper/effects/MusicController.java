/*
 * Pairs the effect holder with the owning scene for MusicTimerCallback. timer starts null.
 */
package app.wallpaper.effects;

import app.input.EffectHolder;
import app.timer.TimedAction;

/**
 * Holds the auto-change timer and the scene it runs on ("music" is a leftover name: the timer
 * switches the background picture every few minutes).
 */
public final class MusicController {
	public final EffectHolder scene;
	public final FallingParticleScene owner;
	public TimedAction timer;

	public MusicController(EffectHolder scene, FallingParticleScene owner) {
		this.scene = scene;
		this.owner = owner;
	}
}
