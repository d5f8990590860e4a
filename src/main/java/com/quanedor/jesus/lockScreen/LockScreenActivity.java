/*
 * Shows the lock-screen picture with particle effects in a scene engine and reacts to touches and
 * accelerometer shakes. onCreateScene builds the shared FallingParticleScene that onTouch and
 * onSensorChanged both read, so it must run before either is called. Touch moves spawn the effect
 * chosen by AppSettings.effectType at each pointer, throttled by the time since
 * gameScene.lastSpawnTime, and a strong shake loads the next picture. onResume stores the
 * orientation that decides whether moves also scroll the background, and onDestroy removes the
 * sensor listener that onCreateScene registers.
 */
package com.quanedor.jesus.lockScreen;

import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import touch.EffectHolder;
import touch.TouchListener;

import com.quanedor.christmas.R;

import base.BaseActivity;

import input.TouchEvent;

import engine.GameEngine;

import panel.PanelView;

import camera.Camera;

import org.andengine.engine.Engine;

import config.AppSettings;

import options.EngineOptions;

import app.settings.SettingsManager;
import app.wallpaper.effects.BackgroundLoader;
import app.wallpaper.effects.FallingParticleScene;

public class LockScreenActivity extends BaseActivity implements TouchListener, SensorEventListener {

	/**
	 * Fixed design resolution used for the camera and for the background loader's view size.
	 */
	public static int baseWidth = 480, baseHeight = 800;

	public EffectHolder effectHolder;
	public PanelView primaryPanel, secondaryPanel;
	public FallingParticleScene gameScene;

	/**
	 * Stays -1 until onResume reads the current orientation; until then moves do not scroll the
	 * background.
	 */
	public int orientation = -1;

	@Override
	public final void onTouch(final TouchEvent event) {
		float x, y;
		long milliSecond = System.currentTimeMillis(), difference = milliSecond - gameScene.lastSpawnTime;
		MotionEvent motion = event.motionEvent;
		// The compound assignment below truncates back to long: a 250 ms gap with one pointer
		// becomes 500, with two stays 250, and with three becomes 166, so more fingers spawn less
		// often.
		int count = motion.getPointerCount();
		// scale the elapsed time by the number of touching pointers
		difference *= (2.0f / count);

		switch (motion.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each new touch resets lastOffset to its x before any move scrolls the background.
			gameScene.backgroundLoader.lastOffset = motion.getX();

			if (!AppSettings.pendingButterflyBurst && AppSettings.effectType == R.drawable.butterfly_2) {
				AppSettings.pendingButterflyBurst = false;
				// An exception from spawnRing is printed and swallowed, so the gust timer below is
				// still reset.
				try {
					gameScene.spawnRing(motion.getX(), motion.getY());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// gustTimer is reset on every touch down, to a value that depends on waterEffect.
			if (AppSettings.waterEffect)
				gameScene.gustTimer = 0;
			else
				gameScene.gustTimer = -0.09f;
			break;
		case MotionEvent.ACTION_MOVE:
			// Each case spawns only when the scaled gap reaches its threshold, then restarts the
			// gap by storing the current time; most use 300 ms, and effect types not listed spawn
			// nothing.
			switch (AppSettings.effectType) {
			case R.drawable.flower_daisy:
				if ((difference) >= 300L) {
					gameScene.lastSpawnTime = milliSecond;
					for (int i = 0; i < count; ++i)
						gameScene.spawnSpinner(motion.getX(i), motion.getY(i), gameScene.textures.daisy);
				}
				break;

			case R.drawable.flower_orchid:
				if ((difference) >= 300L) {
					gameScene.lastSpawnTime = milliSecond;
					for (int i = 0; i < count; ++i)
						gameScene.spawnSpinner(motion.getX(i), motion.getY(i), gameScene.textures.orchid);
				}
				break;

			case R.drawable.flower_sakura:
				if ((difference) >= 300L) {
					gameScene.lastSpawnTime = milliSecond;
					for (int i = 0; i < count; ++i)
						gameScene.spawnSpinner(motion.getX(i), motion.getY(i), gameScene.textures.sakura);
				}
				break;

			case R.drawable.flower_apricot:
				if ((difference) >= 300L) {
					gameScene.lastSpawnTime = milliSecond;
					for (int i = 0; i < count; ++i)
						gameScene.spawnSpinner(motion.getX(i), motion.getY(i), gameScene.textures.apricot);
				}
				break;

			case R.drawable.flower_lotus:
				if ((difference) >= 300L) {
					gameScene.lastSpawnTime = milliSecond;
					for (int i = 0; i < count; ++i)
						gameScene.spawnSpinner(motion.getX(i), motion.getY(i), gameScene.textures.lotus);
				}
				break;

			case R.drawable.snow:
				if ((difference) >= 300L) {
					gameScene.lastSpawnTime = milliSecond;
					for (int i = 0; i < count; ++i)
						gameScene.spawnSpinner(motion.getX(i), motion.getY(i), gameScene.textures.snow);
				}
				break;

			case R.drawable.tim2:
				if ((difference) >= 300L) {
					gameScene.lastSpawnTime = milliSecond;
					for (int i = 0; i < count; ++i)
						gameScene.spawnSpinner(motion.getX(i), motion.getY(i), gameScene.textures.heart);
				}
				break;

			case R.drawable.redtim:
				if ((difference) >= 300L) {
					gameScene.lastSpawnTime = milliSecond;
					for (int i = 0; i < count; ++i)
						gameScene.spawnSpinner(motion.getX(i), motion.getY(i), gameScene.textures.redHeart);
				}
				break;

			case R.drawable.leaf:
				if ((difference) >= 300L) {
					gameScene.lastSpawnTime = milliSecond;
					for (int i = 0; i < count; ++i)
						gameScene.spawnSpinner(motion.getX(i), motion.getY(i), gameScene.textures.leaf);
				}
				break;

			case R.drawable.star:
				if ((difference) >= 300L) {
					gameScene.lastSpawnTime = milliSecond;
					for (int i = 0; i < count; ++i)
						gameScene.spawnSpinner(motion.getX(i), motion.getY(i), gameScene.textures.star);
				}
				break;

			case R.drawable.star_rorate:
				if ((difference) >= 300L) {
					gameScene.lastSpawnTime = milliSecond;
					for (int i = 0; i < count; ++i)
						gameScene.spawnGlow(motion.getX(i), motion.getY(i));
				}
				break;

			case R.drawable.bell:
				if ((difference) >= 390L) {
					gameScene.lastSpawnTime = milliSecond;
					// Bell touches use a longer 390 ms gap and spawn five spinners stacked at each
					// pointer.
					for (int i = 0; i < count; ++i) {
						x = motion.getX(i);
						y = motion.getY(i);
						gameScene.spawnSpinner(x, y, gameScene.textures.bell);
						gameScene.spawnSpinner(x, y, gameScene.textures.ribbon);
						gameScene.spawnSpinner(x, y, gameScene.textures.candy1);
						gameScene.spawnSpinner(x, y, gameScene.textures.candy2);
						gameScene.spawnSpinner(x, y, gameScene.textures.gift);
					}
				}
				break;

			case R.drawable.butterfly:
				// Popups take integer coordinates, so pointer positions are truncated toward zero.
				if ((difference) >= (350)) {
					gameScene.lastSpawnTime = milliSecond;
					for (int i = 0; i < count; ++i)
						gameScene.spawnPopups((int) motion.getX(i), (int) motion.getY(i));
				}
				break;

			case R.drawable.firefly:
				if ((difference) >= (270)) {
					gameScene.lastSpawnTime = milliSecond;
					// Pointers with even indices get yellow fireflies and odd ones blue, so a
					// single finger always gives yellow.
					for (int i = 0; i < count; ++i)
						if (i % 2 == 0)
							gameScene.spawnSpiral(motion.getX(i), motion.getY(i), gameScene.textures.yellowFirefly);
						else
							gameScene.spawnSpiral(motion.getX(i), motion.getY(i), gameScene.textures.blueFirefly);
				}
				break;
			}
			// Scrolling follows moves only in portrait, as read in onResume, and runs for every
			// effect type, even one that spawned nothing.
			if (orientation == Configuration.ORIENTATION_PORTRAIT)
				gameScene.backgroundLoader.onScroll(motion.getX());
			break;
		}
	}

	@Override
	public final Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// The engine is built with AppSettings.power, read once when the engine is created.
		return new GameEngine(pEngineOptions, AppSettings.power);
	}

	@Override
	public final EngineOptions onCreateEngineOptions() {
		// The camera always covers baseWidth by baseHeight, whatever the screen size.
		return new EngineOptions(new Camera(0, 0, baseWidth, baseHeight));
	}

	/**
	 * Builds the scene on the lock-screen picture (LOCKSCREENIMAGE), then takes touches and the
	 * accelerometer. The message from the lock-screen settings is laid over it, in its colour
	 * (0 is unset and shows black, as in the picker) and size; an empty one shows nothing.
	 */
	@Override
	public final void onCreateScene() {
		SettingsManager.getInstance();
		effectHolder = new EffectHolder();
		gameEngine.setScene(effectHolder);
		BackgroundLoader loader = new BackgroundLoader(this, effectHolder, gameEngine);
		loader.viewWidth = baseWidth;
		loader.viewHeight = baseHeight;
		// fitMode takes the orientation at scene creation; later rotations do not update it here,
		// since onConfigurationChanged only calls super.
		loader.fitMode = getResources().getConfiguration().orientation;
		gameScene = new FallingParticleScene(this, effectHolder, loader, gameEngine, this);
		gameScene.onEffectChanged(AppSettings.lockScreenImage);
		effectHolder.setTouchListener(this);
		SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// SENSOR_DELAY_UI limits how often onSensorChanged is called; the listener is removed
		// again in onDestroy.
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
		if (!AppSettings.lockscreenMessage.isEmpty()) {
			// Views must be created and added on the UI thread, so the message view is posted
			// there.
			runOnUiThread(() -> {
				TextView message = new TextView(this);
				message.setText(AppSettings.lockscreenMessage);
				message.setTextColor(AppSettings.colorType12 != 0 ? AppSettings.colorType12 : Color.BLACK);
				message.setTextSize(AppSettings.messageTextSize);
				addContentView(message, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			});
		}
	}

	@Override
	public final void onAccuracyChanged(final Sensor sensor, int accuracy) {
		// Accuracy changes are only logged.
		Log.d("sam debug", "shake detected onAccuracyChanged");
	}

	@Override
	public final void onConfigurationChanged(final Configuration pNewConfig) {
		super.onConfigurationChanged(pNewConfig);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final synchronized void onResume() {
		super.onResume();
		// Orientation is reread on every resume, so a rotation while paused takes effect for the
		// next touch move.
		orientation = getResources().getConfiguration().orientation;
		if (!gameEngine.a())
			gameEngine.p();
	}

	@Override
	public final void onSensorChanged(final SensorEvent event) {
		if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER)
			return;

		// shake strength from the x and y acceleration
		float[] values = event.values.clone();
		float xSquared = values[0] * values[0];
		float ySquared = values[1] * values[1];
		// With this scale, res passes 2.0 once x² + y² exceeds about 385; for example x = 15 and y
		// = 13 give 394 and res about 2.02.
		float scale = 0.010398211f;
		double res = Math.sqrt(scale * (xSquared + ySquared));

		long curTime = System.currentTimeMillis(), diffTime = (curTime - gameScene.lastUpdateTime);
		// Readings are checked at most once per 150 ms; lastUpdateTime advances even when no shake
		// is found, so the gap counts from the last check.
		if (diffTime > 150) {
			if (diffTime > 150) {
				gameScene.lastUpdateTime = curTime;
				if (res > 2.0) {
					Log.d("sam debug", "shake detected");
					// The next picture is stored in lockScreenImage before it is loaded.
					gameScene.backgroundLoader.loadImage(AppSettings.lockScreenImage = AppSettings
							.resolveEffect(AppSettings.lockScreenImage));

				}
			}
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
	}
}
