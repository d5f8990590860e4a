/*
 * Sets up the engine, textures and scene, then turns touches into background slides and drawn
 * effects. The options method runs first and stores the display size in the static screenWidth and
 * screenHeight, which later code uses for layout, swipe thresholds and delays. The resource method
 * then loads the textures from "picture/", and the scene method builds a BackgroundSlider and a
 * TrailManager around a new scene. After that, horizontal swipes slide the background, and finger
 * moves either add trail points or spawn sprites that travel downward and are disposed when their
 * movement finishes.
 */
package com.quanedor.christmas;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.ArrayList;

import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.a.b.h;
import org.andengine.entity.b.e;
import org.andengine.entity.b_2;
import org.andengine.entity.d.d;
import org.andengine.entity.d.f;

public class WallpaperService extends org.andengine.a.b.a.a implements org.andengine.entity.b.c {

	/**
	 * Set to the running service inside the resource-loading method, so it stays null until that
	 * method has run.
	 */
	public static WallpaperService instance;
	/**
	 * Defaults are used only until the options method overwrites them with the real display
	 * metrics.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 720;
	/**
	 * 0 draws trail points, 1 spawns star sprites, 2 spawns redtim sprites; any other value makes
	 * finger moves do nothing.
	 */
	public static int brushMode = 1;
	public static String initialSkin = "p1";

	org.andengine.opengl.texture.atlas.a.a_2 starAtlas;
	org.andengine.opengl.texture.a.b starRegion;

	org.andengine.opengl.texture.atlas.a.a_2 tim2Atlas;
	org.andengine.opengl.texture.a.b tim2Region;

	org.andengine.opengl.texture.atlas.a.c buomaAtlas;
	org.andengine.opengl.texture.a.c buomaRegion;

	org.andengine.opengl.texture.atlas.a.c buombAtlas;
	org.andengine.opengl.texture.a.c buombRegion;

	org.andengine.opengl.texture.atlas.a.a_2 redtimAtlas;
	org.andengine.opengl.texture.a.b redtimRegion;
	TrailManager trailManager;
	public org.andengine.engine.a.a_2 camera;

	public e scene;
	/**
	 * Computed once at construction from whatever screenWidth holds then, so later updates to the
	 * static field do not change it.
	 */
	final int halfWidth = screenWidth / 2;
	final int startOffset = 0;
	final int jointCount = 2;
	final int chainLength = 4;

	org.andengine.entity.a.a_2 mainSprite;
	org.andengine.entity.a.a_2 secondarySprite;

	org.andengine.entity.a.a_2 unusedSprite;
	org.andengine.entity.a.a_2 unusedEntity;

	org.andengine.entity.d.a_2[] leftFrames = new org.andengine.entity.d.a_2[jointCount];
	org.andengine.entity.d.a_2[] rightFrames = new org.andengine.entity.d.a_2[jointCount];

	/**
	 * Overwritten on every createFallingSprite call, so it refers only to the sprite built most
	 * recently.
	 */
	h<f> pathModifier;

	public ArrayList<org.andengine.opengl.texture.atlas.a.a_2> atlases = new ArrayList<org.andengine.opengl.texture.atlas.a.a_2>();
	BackgroundSlider slider;
	d[] trailSprites = new d[1];
	d[] bubbleSprites = new d[1];

	org.andengine.opengl.texture.atlas.a.a_2 unusedAtlas;
	org.andengine.opengl.texture.a.b unusedRegion;

	/**
	 * Written on ACTION_DOWN and read on ACTION_UP to measure how far the swipe went.
	 */
	float touchDownX = 0;

	/**
	 * Landscape is detected as width greater than height, for example 1920 by 1080; the
	 * orientation passed on is still fixed to portrait.
	 */
	@Override
	public org.andengine.engine.options.b a() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		windowManager.getDefaultDisplay().getRotation();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		AdConfig.isLandscape = false;
		if (screenWidth > screenHeight) {
			AdConfig.isLandscape = true;
		}
		this.camera = new org.andengine.engine.a.a_2(0, 0, screenWidth,
				screenHeight);
		return new org.andengine.engine.options.b(true,
				ScreenOrientation.PORTRAIT_FIXED, new org.andengine.engine.options.a.c(
						screenWidth, screenHeight), this.camera);

	}

	@Override
	public void a(org.andengine.b.a.a_2 pOnCreateResourcesCallback)
			throws Exception {
		instance = this;
		org.andengine.opengl.texture.atlas.a.b.a("picture/");
		this.redtimAtlas = new org.andengine.opengl.texture.atlas.a.a_2(m(), 4 * 10,
				35, org.andengine.opengl.texture.e.f);
		this.redtimRegion = org.andengine.opengl.texture.atlas.a.b.a(this.redtimAtlas,
				this, "redtim.png", 0, 0);
		// Only redtim is passed to this call; star and tim2 are instead collected in atlases.
		b().i().a(redtimAtlas);

		this.buomaAtlas = new org.andengine.opengl.texture.atlas.a.c(
				this.m(), 310, 18 * 5,
				org.andengine.opengl.texture.e.b);
		// Both buoma and buomb use the same atlas size and builder arguments before f() is called
		// on each.
		this.buomaRegion = org.andengine.opengl.texture.atlas.a.b
				.a(this.buomaAtlas, this, "buoma.png", 3, 1); // number of
																// img, rows
		this.buomaAtlas
				.a(new org.andengine.opengl.texture.atlas.buildable.builder.a(
						0, 0, 1));
		this.buomaAtlas.f();
		this.buombAtlas = new org.andengine.opengl.texture.atlas.a.c(
				this.m(), 310, 18 * 5,
				org.andengine.opengl.texture.e.b);
		this.buombRegion = org.andengine.opengl.texture.atlas.a.b
				.a(this.buombAtlas, this, "buomb.png", 3, 1); // number of
																// img, rows
		this.buombAtlas
				.a(new org.andengine.opengl.texture.atlas.buildable.builder.a(
						0, 0, 1));
		this.buombAtlas.f();

		this.starAtlas = new org.andengine.opengl.texture.atlas.a.a_2(this
				.m(), 64, 68, org.andengine.opengl.texture.e.b);
		this.starRegion = org.andengine.opengl.texture.atlas.a.b
				.a(this.starAtlas, this, "star.png", 0, 0);
		this.starAtlas.f();
		this.atlases.add(starAtlas);

		this.tim2Atlas = new org.andengine.opengl.texture.atlas.a.a_2(this
				.m(), 5 * 4, 17, org.andengine.opengl.texture.e.b);
		this.tim2Region = org.andengine.opengl.texture.atlas.a.b
				.a(this.tim2Atlas, this, "tim2.png", 0, 0);
		this.tim2Atlas.f();
		this.atlases.add(tim2Atlas);

		// The callback is reached only after every texture above has loaded; an exception thrown
		// earlier skips it.
		pOnCreateResourcesCallback.a();

	}

	@Override
	public org.andengine.engine.Engine a(
			final org.andengine.engine.options.b pEngineOptions) {
		return new org.andengine.engine.a_2(pEngineOptions, 30);
	}

	/**
	 * Returns a configured object that has not yet been attached to the scene; adding it is up to
	 * the caller.
	 */
	public org.andengine.entity.a.a_2 createFallingSprite(
			org.andengine.entity.a.a_2 pOwner, int size,
			org.andengine.opengl.texture.a.b region) {
		final org.andengine.entity.a.a_2 sprite = new org.andengine.entity.a.a_2(
				new org.andengine.entity.a.a.c(size, 0), 2, 4, AdConfig.maxParticles,
				region, this.l());
		sprite.a(new org.andengine.entity.a.b.d(770, 1));
		pathModifier = new h<f>(-100f, 100f, 20f, 190f);
		sprite.a(pathModifier);
		sprite.a(new org.andengine.entity.a.b.e());
		sprite.a(new org.andengine.entity.a.b.a(0, -5f));
		sprite.a(new org.andengine.entity.a.b.g(0, 90));
		sprite.a(new org.andengine.entity.a.c.c(8));

		// The four rotation modifiers use back-to-back 2-unit windows from 0 to 8, each starting
		// at the value where the previous one ended: 0 to -180, then to 90, then to 0, then to
		// -90.
		org.andengine.entity.a.c.e spriteAnimation = new org.andengine.entity.a.c.e(
				0, 2, 0, -180);
		sprite.a(spriteAnimation);
		spriteAnimation = new org.andengine.entity.a.c.e(2, 4, -180, 90);
		sprite.a(spriteAnimation);
		spriteAnimation = new org.andengine.entity.a.c.e(4, 6, 90, 0);
		sprite.a(spriteAnimation);
		spriteAnimation = new org.andengine.entity.a.c.e(6, 8, 0, -90);
		sprite.a(spriteAnimation);
		sprite.a(new org.andengine.entity.a.c.a(8, 7, 1f, 0f));

		return sprite;
	}

	@Override
	public void a(
			final org.andengine.b.a.b pOnCreateSceneCallback) throws Exception {
		this.scene = new e();
		slider = new BackgroundSlider(this);
		// The skin is loaded before the scene gets its settings and before the trail manager is
		// created.
		slider.loadSkin(initialSkin);
		this.scene.a(this);
		this.scene.e(true);
		this.scene.c(true);
		this.scene.d(true);
		trailManager = new TrailManager(this);
		trailManager.init();

		// The scene is handed back only after the slider and trail manager are ready.
		pOnCreateSceneCallback.a(this.scene);
	}

	@Override
	public void a(final e pScene,
			final org.andengine.b.a.c pOnPopulateSceneCallback) throws Exception {
		pOnPopulateSceneCallback.a();
	}

	@Override
	protected void a(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = event.getX();
			Log.d("aa ", "down -- saved x1 --> " + touchDownX);
			break;

		case MotionEvent.ACTION_UP:
			// Landscape or a lock blocks the slide, but touchDownX from the down event is still
			// kept.
			if (AdConfig.swipeLocked || AdConfig.isLandscape) {
				return;
			}
			Log.d("aa ", "up" + touchDownX);
			float x2 = event.getX();
			float x1 = touchDownX;
			Log.d("aa", "x1 -->" + x1);
			Log.d("aa", "x2 -->" + x2);

			// a swipe over more than half the screen slides the background
			if (x2 - x1 > screenWidth / 2 && x2 > x1) {
				Log.d("aa ", "huong right");
				slider.speed = 0.0051f;
				slider.moveLeft = false;
				// Only the right swipe resets startPosition; a left swipe keeps the previous
				// value.
				slider.startPosition = 1f;
				slider.startSlide();
				// The delay is screenWidth * 2.5 ms with integer math; for 1080 that is
				// 1080*5*400/800 = 2700 ms before endSlide runs.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						slider.endSlide();
					}
				}, screenWidth * 5 * 400 / 800);

			} else if (-1 * (x2 - x1) > screenWidth / 2 && x2 < x1) {

				Log.d("aa", "huong left");
				slider.speed = 0.0051f;
				slider.moveLeft = true;
				slider.startSlide();
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						slider.endSlide();
					}
				}, screenWidth * 5 * 400 / 800);
			}

			break;
		case MotionEvent.ACTION_MOVE:
			event.getX();
			// Mode 0 adds three points per move event: the touch point and two more offset 5
			// pixels diagonally in each direction.
			if (brushMode == 0) {

				trailManager.addPoint(event.getX(), event.getY(),
						true);
				trailManager.addPoint(event.getX() + 5f,
						event.getY() + 5f, true);
				trailManager.addPoint(event.getX() - 5f,
						event.getY() - 5f, true);
			} else if (brushMode == 1) {
				if (brushMode == 1)
					spawnSprite(event.getX(), event.getY(), starRegion);
			}
			if (brushMode == 2) {
				spawnSprite(event.getX(), event.getY(), redtimRegion);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean a(final e pScene,
			final org.andengine.input.a.a_2 pSceneTouchEvent) {

		// Always returns false; touch handling is done in the MotionEvent override.
		return false;
	}

	public void spawnSprite(float x, float y,
			org.andengine.opengl.texture.a.b region) {
		final d sprite = new d(x, y, region.i(),
				this.l());

		this.scene.b(sprite);
		// The duration and target x are drawn again for each sprite, so every spawned sprite moves
		// on its own path and speed.
		final int duration = AdConfig.randomInRange(1, 5);
		final int toX = AdConfig.randomInRange(0, screenWidth);
		final org.andengine.entity.modifier.f jumpModifier = new org.andengine.entity.modifier.f(
				duration, x, toX, y, screenHeight - sprite.C(),
				new org.andengine.entity.modifier.d.a() {
					@Override
					public void b(final org.andengine.util.modifier.f<b_2> pModifier,
							final b_2 pItem) {
					}

					@Override
					public void a(final org.andengine.util.modifier.f<b_2> pModifier,
							final b_2 pItem) {
						sprite.a(false);
					}
				}, org.andengine.util.modifier.a.b.a());
		sprite.s();
		sprite.a(true);
		// Wrapping the movement lets its end call disposeEntity, so each sprite leaves the scene
		// after it finishes moving.
		sprite.a(new org.andengine.entity.modifier.e(jumpModifier) {
			@Override
			protected void a(b_2 pItem) {
				super.a(pItem);
				disposeEntity(sprite);
			}
		});
	}

	/**
	 * A null entity skips all work, and any exception inside is swallowed; the result is null in
	 * every case.
	 */
	public org.andengine.entity.a_2 disposeEntity(
			final org.andengine.entity.a_2 pEntity) {
		try {
			if (pEntity != null) {
				// Holds the lock from L.d() while the four calls on the entity run.
				final org.andengine.engine.Engine.EngineLock engineLock = L.d();
				engineLock.lock();
				pEntity.s();
				pEntity.r();
				pEntity.q();
				pEntity.A();
				engineLock.unlock();
			}
		} catch (Exception e) {

		}
		return null;
	}

	@Override
	protected void a(float pXOffset, float pYOffset,
			float pXOffsetStep, float pYOffsetStep, int pXPixels,
			int pYPixels) {
		// Passes all offset values straight to the parent without changes.
		super.a(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep,
				pXPixels, pYPixels);
	}

	@Override
	public org.andengine.engine.Engine b() {
		return L;
	}

}
