/*
 * init must run once before addPoint, because addPoint adds to layer and layer is null until then.
 * Each point schedules its own disposal when its one-second modifier ends.
 */
package com.quanedor.christmas;

import org.andengine.entity.a_2;
import org.andengine.entity.b_2;
import org.andengine.entity.d.d;

/**
 * The finger trail of brush mode 0: each point is a small tim2 sparkle on a layer above the
 * background that lives one second, drifting down when asked to fall, and is then disposed.
 */
public class TrailManager {
	static final float LIFE = 1f;
	static final float FALL = 100f;
	a_2 layer;
	private final WallpaperService service;

	public TrailManager(WallpaperService service) {
		this.service = service;
	}

	public void init() {
		layer = new a_2();
		// The layer is added when init is called, so it sits above anything already in the scene,
		// such as the background.
		service.scene.b(layer);
	}

	public void addPoint(float x, float y, boolean fall) {
		final d point = new d(x, y, service.tim2Region.i(), service.l());
		layer.b(point);
		// The end y is y + 100 when fall is set and y otherwise; both x values match, so a point
		// never moves sideways.
		point.a(new org.andengine.entity.modifier.e(new org.andengine.entity.modifier.f(LIFE, x, x, y,
				fall ? y + FALL : y, null, org.andengine.util.modifier.a.b.a())) {
			@Override
			protected void a(b_2 item) {
				// Disposing each point when it finishes keeps the layer from filling up with
				// finished points.
				service.disposeEntity(point);
			}
		});
	}
}
