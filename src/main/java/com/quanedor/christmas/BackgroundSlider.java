/*
 * loadSkin must run first: it makes the background and adds it to the scene. startSlide resets the
 * position and turns sliding on. Each engine update then moves and clamps position and recomputes
 * x, until endSlide turns sliding off.
 */
package com.quanedor.christmas;

import android.os.Environment;

import java.io.File;

import org.andengine.entity.d.d;

/**
 * The wallpaper's background: the skin picture, 1.5 times the screen wide, at the back of the
 * scene. A slide pans it across its extra width towards the right edge (moveLeft, starting from
 * the left edge, 0) or the left edge (starting from startPosition: 0 = left edge shown, 1 = right
 * edge shown), by speed per millisecond, until endSlide.
 */
public class BackgroundSlider {
	/**
	 * The share of the pan covered per millisecond. At 0.0051 a full pan from 0 to 1 takes about
	 * 196 ms.
	 */
	public float speed = 0.0051f;
	public boolean moveLeft;
	public float startPosition = 0f;
	float position;
	boolean sliding;
	d background;
	private final WallpaperService service;

	public BackgroundSlider(WallpaperService service) {
		this.service = service;
	}

	/** The picture is a file of the external folder; a name not found there shows asset picture/p1. */
	public void loadSkin(String name) {
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/Jane_Doe/com.quanedor.christmas/" + name);
		// A missing file, or a path that is not a regular file, falls back to the asset.
		String source = file.isFile() ? file.getPath() : "picture/p1";
		float width = WallpaperService.screenWidth * 1.5f;
		background = new d(0, 0, new org.andengine.opengl.texture.a.b(source, width,
				WallpaperService.screenHeight), service.l()) {
			@Override
			protected void onManagedUpdate(float dt) {
				if (sliding) {
					// dt is multiplied by 1000 because speed is per millisecond. With dt 0.016,
					// position moves by 16 × 0.0051 = 0.0816 per frame.
					position += (moveLeft ? speed : -speed) * dt * 1000;
					// The clamp stops the picture at an edge, but sliding stays true until
					// endSlide.
					position = Math.max(0f, Math.min(1f, position));
					place();
				}
			}
		};
		// The scene is still empty here, so the picture is its first (backmost) child.
		service.scene.b(background);
		place();
	}

	void place() {
		// The picture is 1.5 screens wide, so the offset is 0.5 × width. With a 1080 screen and a
		// 1620-wide picture, position 0.5 gives x = -270.
		background.x = -position * (background.width - WallpaperService.screenWidth);
	}

	public void startSlide() {
		// Without moveLeft the slide starts at startPosition; with it, the slide always starts at
		// the left edge.
		position = moveLeft ? 0f : startPosition;
		sliding = true;
		place();
	}

	public void endSlide() {
		sliding = false;
	}
}
