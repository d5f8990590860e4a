/*
 * Builds and refreshes the animated layers of a live-wallpaper scene: falling particle streams,
 * butterfly-textured flakes, homing decorations, fireflies, ring bursts and popups, all attached
 * to one EffectHolder scene. The constructor takes the view size from the BackgroundLoader and,
 * when the TextureBank has no engine yet, loads every region that the spawn methods later copy.
 * onEffectChanged is the main entry point: it strips the scene of children, handlers and
 * modifiers, reloads the background, then rebuilds each layer in a fixed order. Settings are read
 * from static AppSettings fields, so each refresh method reads the current values and replaces the
 * sprites its previous call kept in the fields and lists. Removal goes through releaseSprite under
 * a lock, or through detachSprite, which only queues the work as a callback.
 */
package app.wallpaper.effects;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.ads.y9_2;
import com.quanedor.christmas.R;
import com.quanedor.jesus.WallpaperService;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

import app.ads.TextureBank;
import app.builder.TextureBuilder;
import app.emitter.StartPosition;
import app.factory.RegionFactory;
import app.falling.FallingSprite;
import app.fonts.FontLoader;
import app.graphics.ColorTint;
import app.input.EffectHolder;
import app.model.TextureRegionInfo;
import app.modifier.AlphaFadeModifier;
import app.modifier.EntityModifierBase;
import app.modifier.ParallelModifier;
import app.modifier.PathModifierA;
import app.modifier.RepeatModifier;
import app.modifier.RotateModifier;
import app.modifier.SequenceModifier;
import app.options.TextureOptions;
import app.particleinit.DelayModifier;
import app.particleinit.FadeInModifier;
import app.particleinit.LoopModifier;
import app.particleinit.ScaleModifier;
import app.particleinit.SpeedModifier;
import app.particleinit.SpinModifier;
import app.particlemod.ColorModifier;
import app.particlemod.RampModifier;
import app.particlemod.ScaleFadeModifier;
import app.region.FlakeTexture;
import app.region.ParticleTexture;
import app.scene.EntityNode;
import app.scene.EntityScene;
import config.AppSettings;
import app.settings.Preferences;
import app.sprite.BaseSprite;
import app.sprite.FlakeSprite;
import app.sprite.ParticleSprite;
import app.texture.AtlasTexture;
import app.texture.BuildableTexture;
import app.timer.TimedAction;
import app.timer.TimedCallback;
import app.update.UpdateHandler;
import app.util.ChildList;

public final class FallingParticleScene {
	/**
	 * Grows by interval/300 on each gust tick and goes back to zero once it passes interval/5 (see
	 * runGustTimer).
	 */
	public float gustTimer;
	/**
	 * Built in the constructor with this scene; applyMusicState installs and replaces the timer
	 * held on the controller, using the controller's own scene field.
	 */
	public final MusicController musicController;
	/**
	 * Each scene object makes its own bank. The constructor fills its regions, and every spawn
	 * method calls copy() on them.
	 */
	public final TextureBank textures = new TextureBank();
	/**
	 * Root node that every sprite here is attached to and every timer is registered on;
	 * onEffectChanged empties it.
	 */
	public final EffectHolder scene;
	public final Engine engine;
	public final EntityList entities;
	/**
	 * Replaced by onEffectChanged before the background loader is asked to load it.
	 */
	public String effectName = "p1";
	public final BackgroundLoader backgroundLoader;
	public final float screenWidth;
	public final float screenHeight;
	/**
	 * One falling stream per slot, at 20, 40, 60 and 80 percent of the screen width. A slot is
	 * null until its refresh method first runs, and each refresh releases the old stream before
	 * storing a new one.
	 */
	public FallingSprite fallingSlot1 = null;
	public FallingSprite fallingSlot2 = null;
	public FallingSprite fallingSlot3 = null;
	public FallingSprite fallingSlot4 = null;
	/**
	 * Five slots per butterfly texture. spawnFlakes fills from index 0, and refreshSprites stops
	 * at the first null, so filled slots must run contiguously from the start.
	 */
	public final FlakeSprite[] flakeSprites1 = new FlakeSprite[5];
	public final FlakeSprite[] flakeSprites2 = new FlakeSprite[5];
	/**
	 * These lists hold their sprites so that each refresh method can queue a detach for the whole
	 * previous set before spawning a new one.
	 */
	public final ArrayList<ParticleSprite> leafSprites = new ArrayList<>();
	public final ArrayList<ParticleSprite> starSprites = new ArrayList<>();
	public final ArrayList<ParticleSprite> sparkleSprites = new ArrayList<>();
	/**
	 * Set to false by onEffectChanged at the start of a rebuild.
	 */
	public boolean effectReady = false;
	/**
	 * Only its type is tested here, against WallpaperService in onEffectChanged.
	 */
	public final Object host;

	/**
	 * The screen size is copied from the loader at construction, so later changes to the loader's
	 * view size do not reach this object. The texture block below runs only if the bank's engine
	 * is still unset.
	 */
	public FallingParticleScene(Context c, EffectHolder scene, BackgroundLoader loader, Engine engine, Object host)
	{
		super();
		this.host = host;
		this.engine = engine;
		entities = new EntityList();
		backgroundLoader = loader;
		screenWidth = backgroundLoader.viewWidth;
		screenHeight = backgroundLoader.viewHeight;
		this.scene = scene;
		musicController = new MusicController(scene, this);
		// Textures are shared by the bank and loaded only once
		if (textures.engine == null) {
			textures.context = c;
			textures.engine = engine;
			// Each image gets its own atlas, sized by imageSize to that image's width and height.
			// The first three use SECONDARY options and are passed to
			// textures.engine.A.loadTexture. The rest use PRIMARY options and load through their
			// own load().
			TextureRegionInfo info = textures.imageSize("redtim.png");
			TextureOptions secondary = TextureOptions.SECONDARY;
			AtlasTexture atlas = new AtlasTexture(textures.engine.A, info.width, info.height, secondary);
			textures.redHeart = RegionFactory.createFromAsset(atlas, c, "redtim.png");
			textures.engine.A.loadTexture(atlas);
			info = textures.imageSize("yellow_firefly.png");
			atlas = new AtlasTexture(textures.engine.A, info.width, info.height, secondary);
			textures.yellowFirefly = RegionFactory.createFromAsset(atlas, c, "yellow_firefly.png");
			textures.engine.A.loadTexture(atlas);
			info = textures.imageSize("blue_firefly.png");
			atlas = new AtlasTexture(textures.engine.A, info.width, info.height, secondary);
			textures.blueFirefly = RegionFactory.createFromAsset(atlas, c, "blue_firefly.png");
			textures.engine.A.loadTexture(atlas);
			info = textures.imageSize("button_music.png");
			// Tiled regions: the button sheet is cut into 2 tiles and each butterfly sheet into 3.
			// A failed build is only printed, and load() still runs afterwards.
			BuildableTexture buildable = new BuildableTexture(textures.engine.A, info.width, info.height, TextureOptions.PRIMARY);
			RegionFactory.createTiledFromAsset(buildable, c, "button_music.png", 2);
			try {
				buildable.build(new TextureBuilder<>());
			} catch (TextureAtlasBuilderException e) {
				e.printStackTrace();
			}
			buildable.load();
			info = textures.imageSize("buoma.png");
			buildable = new BuildableTexture(textures.engine.A, info.width, info.height, TextureOptions.PRIMARY);
			textures.butterflyA = RegionFactory.createTiledFromAsset(buildable, c, "buoma.png", 3);
			try {
				buildable.build(new TextureBuilder<>());
			} catch (TextureAtlasBuilderException e) {
				e.printStackTrace();
			}
			buildable.load();
			info = textures.imageSize("buomb.png");
			buildable = new BuildableTexture(textures.engine.A, info.width, info.height, TextureOptions.PRIMARY);
			textures.butterflyB = RegionFactory.createTiledFromAsset(buildable, c, "buomb.png", 3);
			try {
				buildable.build(new TextureBuilder<>());
			} catch (TextureAtlasBuilderException e) {
				e.printStackTrace();
			}
			buildable.load();
			info = textures.imageSize("snow.png");
			TextureOptions primary = TextureOptions.PRIMARY;
			atlas = new AtlasTexture(textures.engine.A, info.width, info.height, primary);
			textures.snow = RegionFactory.createFromAsset(atlas, c, "snow.png");
			atlas.load();
			info = textures.imageSize("star.png");
			atlas = new AtlasTexture(textures.engine.A, info.width, info.height, primary);
			textures.star = RegionFactory.createFromAsset(atlas, c, "star.png");
			atlas.load();
			info = textures.imageSize("tim2.png");
			atlas = new AtlasTexture(textures.engine.A, info.width, info.height, primary);
			textures.heart = RegionFactory.createFromAsset(atlas, c, "tim2.png");
			atlas.load();
			info = textures.imageSize("flower_orchid.png");
			atlas = new AtlasTexture(textures.engine.A, info.width, info.height, primary);
			textures.orchid = RegionFactory.createFromAsset(atlas, c, "flower_orchid.png");
			atlas.load();
			info = textures.imageSize("flower_lotus.png");
			atlas = new AtlasTexture(textures.engine.A, info.width, info.height, primary);
			textures.lotus = RegionFactory.createFromAsset(atlas, c, "flower_lotus.png");
			atlas.load();
			info = textures.imageSize("flower_apricot.png");
			atlas = new AtlasTexture(textures.engine.A, info.width, info.height, primary);
			textures.apricot = RegionFactory.createFromAsset(atlas, c, "flower_apricot.png");
			atlas.load();
			info = textures.imageSize("flower_daisy.png");
			atlas = new AtlasTexture(textures.engine.A, info.width, info.height, primary);
			textures.daisy = RegionFactory.createFromAsset(atlas, c, "flower_daisy.png");
			atlas.load();
			info = textures.imageSize("flower_sakura.png");
			atlas = new AtlasTexture(textures.engine.A, info.width, info.height, primary);
			textures.sakura = RegionFactory.createFromAsset(atlas, c, "flower_sakura.png");
			atlas.load();
			info = textures.imageSize("leaf.png");
			atlas = new AtlasTexture(textures.engine.A, info.width, info.height, primary);
			textures.leaf = RegionFactory.createFromAsset(atlas, c, "leaf.png");
			atlas.load();
			// Set before create so the font asset is resolved with this prefix.
			FontLoader.setBasePath("fonts/");
			Engine fontEngine = textures.engine;
			FontLoader.create(fontEngine.B, fontEngine.A, primary, c.getAssets(), 64.0F, -256).load();
			info = textures.imageSize("ribbon.png");
			atlas = new AtlasTexture(textures.engine.A, info.width, info.height, primary);
			textures.ribbon = RegionFactory.createFromAsset(atlas, c, "ribbon.png");
			atlas.load();
			info = textures.imageSize("candy_1.png");
			atlas = new AtlasTexture(textures.engine.A, info.width, info.height, primary);
			textures.candy1 = RegionFactory.createFromAsset(atlas, c, "candy_1.png");
			atlas.load();
			info = textures.imageSize("candy_2.png");
			atlas = new AtlasTexture(textures.engine.A, info.width, info.height, primary);
			textures.candy2 = RegionFactory.createFromAsset(atlas, c, "candy_2.png");
			atlas.load();
			info = textures.imageSize("gift.png");
			atlas = new AtlasTexture(textures.engine.A, info.width, info.height, primary);
			textures.gift = RegionFactory.createFromAsset(atlas, c, "gift.png");
			atlas.load();
			info = textures.imageSize("bell.png");
			atlas = new AtlasTexture(textures.engine.A, info.width, info.height, primary);
			textures.bell = RegionFactory.createFromAsset(atlas, c, "bell.png");
			atlas.load();
		}
	}

	/**
	 * Creates one butterfly-textured flake at the ring centre (cx, cy). After a 0.5 TimedAction,
	 * BurstCallback receives the sprite together with both the centre and the target point (x, y).
	 */
	public final void spawnBurst(float x, float y, float cx, float cy) {
		final FlakeSprite s = new FlakeSprite(cx, cy, textures.butterflyA.copy(), this.engine.z);
		s.setScale(0.65F * AppSettings.scale);
		s.setTint(AppSettings.spriteColor);
		// Removes the sprite from any earlier parent first, so it is never attached to two nodes
		// at once.
		if (s.hasParent()) {
			EntityNode parent = s.parent;
			if (parent != null) {
				parent.detach(s);
			}
		}
		// An attach failure is only printed. The timer is still added, so the sprite keeps its
		// handler even if it never reached the scene.
		try {
			this.scene.attach(s);
		} catch (Exception e) {
			e.printStackTrace();
		}
		TimedAction act = new TimedAction(0.5F, false, new BurstCallback(this, s, x, y, cx, cy));
		s.addUpdateHandler(act);
	}

	public final void spawnFlakes(FlakeSprite[] arr, FlakeTexture tex)
	{
		for (int i = 0; i < AppSettings.butterflyCount; i++) {
			// At most five sprites are made even when butterflyCount is larger. Slots past the
			// count keep whatever they held before.
			if (i >= arr.length) break;
			// Subtracting 100 keeps each sprite's top-left corner at least 100 px from the right
			// and bottom edges.
			int rx = AppSettings.randomInt(0, (int)(this.screenWidth - 100.0F));
			int ry = AppSettings.randomInt(0, (int)(this.screenHeight - 100.0F));
			arr[i] = new FlakeSprite(rx, ry, tex.copy(), this.engine.z);
			arr[i].setTint(AppSettings.spriteColor);
			arr[i].setScale(0.65F * AppSettings.scale);
			try {
				this.scene.attach(arr[i]);
				
				FlakeCallback callback = new FlakeCallback(this, arr[i]);
				// Each sprite gets its own period of randomInt(2500, 5000) / 500, so the flakes
				// fire out of step. For example, 3000 gives 6.0.
				TimedAction timer = new TimedAction(AppSettings.randomInt(2500, 5000) / 500.0F, true, callback);
				arr[i].addUpdateHandler(timer);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Places bursts on the circle of radius 120 * scale around (cx, cy), solving for y at each x step
	public final void spawnRing(float cx, float cy) {
		float baseR = 120.0F * AppSettings.scale;
		int stepIndex = 0;
		float pointX;
		float xmax;
		do {
			// x runs from cx - r to cx + r in segments steps and is truncated to an int each time.
			// The last x is clamped to cx + r, so the loop, which stops once x reaches xmax, ends
			// on the right edge of the circle.
			float span = baseR * 2.0F;
			float step = span / AppSettings.segments;
			float xmin = cx - baseR;
			pointX = (int)(stepIndex * step + xmin);
			xmax = xmin + span;
			if (pointX > xmax) {
				pointX = xmax;
			}
			// Solving (x - cx)² + (y - cy)² = r² for y gives a quadratic with b = -2cy, whose
			// discriminant simplifies to 4(r² - (x - cx)²). Example with cx 200, cy 300, r 120: at
			// x 80 the discriminant is 0, so one burst lands at y 300. At x 100 it is 17600 with a
			// root of about 132.7, so bursts land at y 366 and y 233.
			float b = -2.0F * cy;
			float disc = b * b - 4 * (pointX * pointX + (cy * cy + cx * cx - baseR * baseR) - 2.0F * cx * pointX);
			double negB = -b;
			double root = Math.sqrt(disc);
			float yPos = (int)((root + negB) / 2.0D);
			float yNeg = (int)((negB - Math.sqrt(disc)) / 2.0D);
			// Two distinct roots add two bursts and advance stepIndex by two, so the next x is two
			// steps further on. A tangent point adds one burst and advances by one.
			if (yPos != yNeg && disc >= 0.0F) {
				spawnBurst(pointX, yPos, cx, cy);
				spawnBurst(pointX, yNeg, cx, cy);
				stepIndex += 2;
			} else if (yPos == yNeg && disc >= 0.0F) {
				spawnBurst(pointX, yNeg, cx, cy);
				stepIndex++;
			} else {
				// The truncated x lies just outside the circle (disc < 0): no point, next step.
				stepIndex++;
			}
			// Set on every pass, including passes that place nothing; onEffectChanged sets it back
			// to false.
			AppSettings.dirty = true;
		} while (!(pointX >= xmax));
	}

	/**
	 * Walks both flake arrays together up to the first null in flakeSprites1 and queues a detach
	 * for each attached sprite. It then refills both arrays, but only when useButterfly is set.
	 * Both arrays are filled by spawnFlakes with the same butterflyCount, which keeps their filled
	 * lengths equal. Because the detaches are only queued, the old sprites may still be in the
	 * scene when the new ones are attached.
	 */
	public final void refreshSprites() {
		int i = 0;
		while (i < flakeSprites1.length && flakeSprites1[i] != null) {
			if (flakeSprites1[i].hasParent()) {
				detachSprite(flakeSprites1[i]);
			}
			if (flakeSprites2[i].hasParent()) {
				detachSprite(flakeSprites2[i]);
			}
			i++;
		}
		if(AppSettings.useButterfly) {
			spawnFlakes(flakeSprites1, textures.butterflyA);
			spawnFlakes(flakeSprites2, textures.butterflyB);	
		}
	}

	/**
	 * Both branches first queue a detach for every listed firefly and empty the list. Only when
	 * showFireflies is on does the method then scatter 30 yellow and 10 blue fireflies at random
	 * points at least 50 px inside every edge.
	 */
	public final void refreshSparkles()
	{
		if (!AppSettings.showFireflies) {
			Iterator<ParticleSprite> it = this.sparkleSprites.iterator();
			while (it.hasNext()) {
				detachSprite(it.next());
			}
			this.sparkleSprites.clear();
			return;
		}
		Iterator<ParticleSprite> it = this.sparkleSprites.iterator();
		while (it.hasNext()) {
			detachSprite(it.next());
		}
		this.sparkleSprites.clear();
		for (int j = 0; j < 30; j++) {
			spawnSparkle(AppSettings.randomInt(50, (int)(this.screenWidth - 50.0F)), AppSettings.randomInt(50, (int)(this.screenHeight - 50.0F)), this.textures.yellowFirefly);
		}
		for (int i = 0; i < 10; i++) {
			spawnSparkle(AppSettings.randomInt(50, (int)(this.screenWidth - 50.0F)), AppSettings.randomInt(50, (int)(this.screenHeight - 50.0F)), this.textures.blueFirefly);
		}
	}

	/**
	 * Places the sprite 50 px up and to the left of (x, y). It is added to sparkleSprites before
	 * attaching, so a later refresh can still remove it even if attach throws. applySpin then
	 * starts its pulse-and-homing loop.
	 */
	public final void spawnSparkle(float x, float y, ParticleTexture tex) {
		ParticleSprite s = new ParticleSprite(x - 50.0F, y - 50.0F, tex.copy(), this.engine.z);
		this.sparkleSprites.add(s);
		try {
			this.scene.attach(s);
			applySpin(s);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Drops a sprite from (tx, ty) over screenHeight minus the sprite's own height while it sways
	 * in parallel. The two PathModifierA calls share the duration pre but swap their last two
	 * arguments, so the repeated sequence goes out and back. For example, pre 0.6, main 0.4 and
	 * rad 0.3 at scale 1 give (0.6, 0.4, 0.3) and then (0.6, 0.3, 0.4).
	 */
	public final void spawnSpiral(float tx, float ty, ParticleTexture tex) {
		final ParticleSprite s = new ParticleSprite(tx, ty, tex.copy(), this.engine.z);
		scene.attach(s);
		int halfCount = AppSettings.randomInt(6, 8);
		float xStart = AppSettings.randomInt(0, (int)this.screenWidth);
		float pre = AppSettings.randomInt(4, 8) / 10.0F;
		float main = AppSettings.randomInt(3, 5) / 10.0F;
		float rad = AppSettings.randomInt(3, 4) / 10.0F;
		PathModifierA _path_pre = new PathModifierA(pre, main, AppSettings.scale * rad);
		PathModifierA _path_main = new PathModifierA(pre, rad * AppSettings.scale, main);
		float count = halfCount;
		float fallDistance = screenHeight - s.height;
		// Created on first use and kept in the static field, so every later spiral reuses the same
		// instance.
		if (y9_2.r == null) {
			y9_2.r = new y9_2();
		}
		y9_2 ease = y9_2.r;
		SpiralFallModifier fall = new SpiralFallModifier(this, count, tx, xStart, ty, fallDistance, ease, s);
		EntityModifierBase[] sway = { _path_pre, _path_main };
		SequenceModifier path_bound = new SequenceModifier(sway);
		EntityModifierBase[] parts = { new RepeatModifier(path_bound), fall };
		s.addModifier(new ParallelModifier(parts));
	}
	
	/**
	 * The texture checks use identity, so only the bank's own region objects match, not copies.
	 * Star, snow and heart sprites take the user tint. Snow is drawn at 0.7 of the scale, every
	 * other texture at full scale.
	 */
	public final void spawnSpinner(float tx, float ty, ParticleTexture tex) {
		final ParticleSprite s = new ParticleSprite(tx, ty, tex.copy(), this.engine.z);
		if(tex == textures.star || tex == textures.snow || tex ==textures.heart)
		{
			ColorTint col = AppSettings.spriteColor;
			s.color.set(col);
			s.onColorChanged();
		}
		if (tex == textures.snow) s.setScale(0.7F * AppSettings.scale);
		else {
			s.setScale(AppSettings.scale);
		}
		scene.attach(s);
		int halfCount = AppSettings.randomInt(3, 6);
		float xStart = AppSettings.randomInt(0, (int)this.screenWidth);
		float count = halfCount;
		float half = count / 2.0F;
		// Each turn lasts half of count, so the two turns together take count. For example,
		// halfCount 5 gives two 2.5 turns. An even count such as 4 starts with the 360-to-0 turn
		// instead, and count is also handed to SpinnerCallback.
		RotateModifier path_flex_left = new RotateModifier(half, 0.0F, 360.0F);
		RotateModifier path_flex_right = new RotateModifier(half, 360.0F, 0.0F);
		SequenceModifier path_flex = new SequenceModifier(path_flex_left, path_flex_right);
		SequenceModifier spin = path_flex;
		if (halfCount % 2 == 0) {
			spin = new SequenceModifier(path_flex_right, path_flex_left);
		}
		SpinnerCallback callback = new SpinnerCallback(this, count, tx, xStart, ty, screenHeight, s);
		s.addModifier(new ParallelModifier(spin, callback));
	}
	
	/**
	 * Tinted star placed at (cx - 50, cy - 50). It fades in and then runs GlowFade while turning
	 * once over 2, and RepeatModifier repeats the pair. GlowCallback is added as a separate
	 * modifier and receives cy and cy + randomInt(0, 1).
	 */
	public final void spawnGlow(float cx, float cy) {
		final ParticleSprite s = new ParticleSprite(cx - 50.0F, cy - 50.0F, this.textures.star.copy(), this.engine.z);
		ColorTint col = AppSettings.spriteColor;
		s.color.set(col);
		s.onColorChanged();
		s.setScale(AppSettings.scale);
		this.scene.attach(s);

		GlowCallback callback = new GlowCallback(this, cy, cy + AppSettings.randomInt(0, 1), s);
		AlphaFadeModifier alpha = new AlphaFadeModifier(0.0F, 1.0F);
		GlowFade alphaBack = new GlowFade(this, s);
		SequenceModifier alph = new SequenceModifier(alpha, alphaBack);
		RotateModifier rot = new RotateModifier(2.0F, 0.0F, 360.0F);
		ParallelModifier root = new ParallelModifier(rot, alph);
		RepeatModifier rootLoop = new RepeatModifier(root);
		s.addModifier(rootLoop);
		s.addModifier(callback);
	}
	
	/**
	 * The float loop runs only for h = 0 and h = 1, making one sprite from each butterfly texture
	 * at (x, y). PopupCallback then receives each sprite's start point and a random destination up
	 * to 100 px past the right and bottom edges.
	 */
	public final void spawnPopups(float x, float y) {
		float h = 0.0F;
		while (h < 2.0F) {
			FlakeSprite s = null;
			if (h == 0.0F)
				s = new FlakeSprite(x, y, this.textures.butterflyA.copy(), this.engine.z);
			if ( h == 1.0F) {
				s = new FlakeSprite(x, y, this.textures.butterflyB.copy(), this.engine.z);
			}
			if (s != null) {
				s.setTint(AppSettings.spriteColor);
				s.setScale(0.65F * AppSettings.scale);
				try {
					this.scene.attach(s);

					int destX = AppSettings.randomInt(0, (int)(this.screenWidth + 100.0F));
					int destY = AppSettings.randomInt(0, (int)(this.screenHeight + 100.0F));
					PopupCallback callback = new PopupCallback(this, s.x, destX, s.y, destY, s);
					s.addModifier(callback);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			h++;
		}
	}

	/**
	 * With waterEffect on, adds a repeating 0.08 handler that picks a new background offset about
	 * every 60 ticks, roughly 4.8 in total. Each tick adds interval/300 and the reset triggers
	 * past interval/5, so the ratio is 60 whatever interval is drawn. For example, interval 6 adds
	 * 0.02 per tick toward 1.2.
	 */
	public final void runGustTimer() {
		if (AppSettings.waterEffect) {
			final float period = 0.08F;
			TimedCallback onGust = new TimedCallback() {

				// Drawn once with randomInt(3, 8) when the handler is built, not on each tick.
				public final int interval = AppSettings.randomInt(3, 8);

				@Override
				public final void onTick() {

					FallingParticleScene owner = FallingParticleScene.this;
					owner.gustTimer += interval / 300.0F;
					if (owner.gustTimer > interval / 5.0F) {
						int maxX = (int)owner.screenWidth;
						int maxY = (int)owner.screenHeight;
	
						// The new offsets stay at least 100 away from each edge of the view size.
						int destX = AppSettings.randomInt(100, maxX - 100);
						int destY = AppSettings.randomInt(100, maxY - 100);
	
						owner.backgroundLoader.maxOffsetX = destX;
						owner.backgroundLoader.maxOffsetY = destY;
						owner.gustTimer = 0.0F;
					}
	
				}
			};
			TimedAction t = new TimedAction(period, true, onGust);
			this.scene.addUpdateHandler(t);
		} else {
			if(this.scene.updateHandlers != null)
				this.scene.updateHandlers.clear();
			if (WallpaperService.instance != null) {
				if (AppSettings.autoChangeBackground)
					WallpaperService.instance.particleSystem.applyMusicState();
			}
		}
	}

	/**
	 * Replaces the music timer rather than stacking a second one: the old timer is removed from
	 * the scene before the new one is stored and added. When auto-change is off and a timer
	 * exists, every scene handler is cleared, which also drops the gust handler, so the gust timer
	 * is restarted if waterEffect is on.
	 */
	public final void applyMusicState() {
		MusicController mc = this.musicController;
		if (AppSettings.autoChangeBackground) {
			// The period is autoChangeMinutes scaled by 60, so 2 minutes give 120.
			TimedAction t = new TimedAction(AppSettings.autoChangeMinutes * 60.0F, true, new MusicTimerCallback(mc));
			if (mc.scene.updateHandlers != null)
				mc.scene.updateHandlers.remove(mc.timer);
			mc.timer = t;
			mc.scene.addUpdateHandler(t);
		} else if (mc.timer != null) {
			if(mc.scene.updateHandlers != null)
				mc.scene.updateHandlers.clear();
			if(WallpaperService.instance != null)
			{
				if (AppSettings.waterEffect)
					WallpaperService.instance.particleSystem.runGustTimer();
			}
		}
	}
	
	// Picks a random target within bound of the sprite; travel time grows with the distance
	public final HomingTarget createHomingTarget(int bound, ParticleSprite sprite, float velocity, float duration) {
		int startX = (int)sprite.x;
		// An out-of-range pick is moved to a fixed point: below 0 becomes bound, and past the
		// width becomes width minus bound. For example, sprite x 50 with bound 300 can draw -100,
		// which becomes 300. The same rule applies to y against the height.
		float targetX = AppSettings.randomInt(startX - bound, startX + bound);
		if (targetX < 0) targetX = bound;
		if (targetX > screenWidth) targetX = (int)screenWidth - bound;
	
		int startY = (int)sprite.y;
		float targetY = AppSettings.randomInt(startY - bound, startY + bound);
		if (targetY < 0) targetY = bound;
		if (targetY > screenHeight) targetY = (int)screenHeight - bound;
		float dx = targetX - sprite.x;
		float dy = targetY - sprite.y;
		// Travel time is the distance times duration, divided by velocity. For example, dx 150 and
		// dy 200 give a distance of 250, and with duration 4 and velocity 150 the time is about
		// 6.67.
		float time = (float)Math.sqrt(dy * dy + dx * dx) * duration / velocity;
	
		return new HomingTarget(this, time, sprite.x, targetX, sprite.y, targetY, sprite, bound, duration, velocity);
	}
	
	/**
	 * Rebuilds the whole scene for a new effect. Children are removed from the last index down, so
	 * each remove leaves the earlier indices valid, and each child loses its parent and receives
	 * onDetached. Handlers and modifiers are cleared before applyMusicState, so the new music
	 * timer is not wiped. The layers are then rebuilt in this order: falling streams, flakes, gust
	 * timer, leaves, stars and fireflies.
	 */
	public final void onEffectChanged(String name) {
		EntityScene root = scene;
		int i = 0;
		AppSettings.dirty = false;
		effectName = name;
		Log.w("pat debug", "oncalleffect");
		effectReady = false;
		try {
			ChildList<EntityNode> children = root.children;
			if (children != null) {
				int size = children.size();
				while (--size >= 0) {
					EntityNode child = children.remove(size);
					child.setParent(null);
					child.onDetached();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		StringBuilder builder = new StringBuilder();
		AbstractCollection childList = root.children;
		Log.w("pat debug", builder.append(childList != null ? childList.size() : i).append("").toString());
		if (root.updateHandlers != null)
			root.updateHandlers.clear();
		if (root.modifiers != null)
			root.modifiers.clear();
		applyMusicState();
		// An empty name skips image loading and attaches loader.sprite directly.
		boolean isEmpty = name.equals("");
		BackgroundLoader loader = backgroundLoader;
		if (!isEmpty) {
			loader.loadImage(effectName);
		} else {
			root.attach(loader.sprite);
		}
		refreshFalling();
		refreshSprites();
		runGustTimer();
		spawnLeaves();
		spawnStars();
		Preferences.showMusicButton.booleanValue();
		if (this.host instanceof WallpaperService) {
			AppSettings.musicTrack.equals("");
			Log.d("pat debug", "checkAndAddMusicButton");
		}
		refreshSparkles();
	}
	
	/**
	 * Maps a drawable id to its bank texture. redtim maps to redHeart and tim2 to heart, and any
	 * id not listed falls through to the star texture.
	 */
	public final FallingSprite createFallingByType(int resId, float startX) {
		Log.d("pat debug", "CreateFalling with: " + resId);
		switch (resId) {
			case R.drawable.snow: return createFalling(startX, this.textures.snow);
			case R.drawable.leaf: return createFalling(startX, this.textures.leaf);
			case R.drawable.redtim: return createFalling(startX, this.textures.redHeart);
			case R.drawable.tim2: return createFalling(startX, this.textures.heart);
			case R.drawable.flower_orchid: return createFalling(startX, this.textures.orchid);
			case R.drawable.flower_lotus: return createFalling(startX, this.textures.lotus);
			case R.drawable.flower_apricot: return createFalling(startX, this.textures.apricot);
			case R.drawable.flower_daisy: return createFalling(startX, this.textures.daisy);
			case R.drawable.flower_sakura: return createFalling(startX, this.textures.sakura);
			case R.drawable.bell:   return createFalling(startX, this.textures.bell);
			default: return  createFalling(startX, this.textures.star);
		}
	}
	
	/**
	 * With falling on, each slot is rebuilt from its own particleMode field. With it off, all four
	 * slots are released but keep their references, so a later release sees the disposed flag and
	 * skips a second dispose.
	 */
	public final void refreshFalling()
	{
		if (AppSettings.fallingEnabled) {
			refreshFallingSlot1();
			refreshFallingSlot2();
			refreshFallingSlot3();
			refreshFallingSlot4();
			
		}
		else{	
			releaseSprite(this.fallingSlot1);
			releaseSprite(this.fallingSlot2);
			releaseSprite(this.fallingSlot3);
			releaseSprite(this.fallingSlot4);
		}
	}
	
	/**
	 * The flag is checked again so that a slot can be refreshed on its own. The old stream is
	 * released before the new one replaces it in both the field and the scene.
	 */
	public final void refreshFallingSlot1()
	{
		if(AppSettings.fallingEnabled)
		{
			releaseSprite(this.fallingSlot1);
			this.fallingSlot1 = createFallingByType(AppSettings.particleMode.first, this.screenWidth * 0.2F);
			this.scene.attach(this.fallingSlot1);
		}
	}
	public final void refreshFallingSlot2()
	{
		if(AppSettings.fallingEnabled)
		{
			releaseSprite(this.fallingSlot2);
			this.fallingSlot2 = createFallingByType(AppSettings.particleMode.second, this.screenWidth * 0.4F);
			this.scene.attach(this.fallingSlot2);
		}
	}
	public final void refreshFallingSlot3()
	{
		if(AppSettings.fallingEnabled)
		{
			releaseSprite(this.fallingSlot3);
			this.fallingSlot3 = createFallingByType(AppSettings.particleMode.third, this.screenWidth * 0.6F);
			this.scene.attach(this.fallingSlot3);
		}
	}
	public final void refreshFallingSlot4()
	{
		if(AppSettings.fallingEnabled)
		{
			releaseSprite(this.fallingSlot4);
			this.fallingSlot4 = createFallingByType(AppSettings.particleMode.fourth, this.screenWidth * 0.8F);
			this.scene.attach(this.fallingSlot4);
		}
	}
	
	/**
	 * Queues a detach for the previous set and empties the list. Then, if showStar is on, it
	 * places decorationCount heart-texture sprites at random points at least 50 px inside every
	 * edge. Each sprite gets a homing move with bound 300, velocity 150 and duration 4, wrapped in
	 * a RepeatModifier.
	 */
	public final void spawnLeaves() {
		for (ParticleSprite l : this.leafSprites) {
			detachSprite(l);
		}
		this.leafSprites.clear();
		if (AppSettings.showStar) {
			for (int i = 0; i < AppSettings.decorationCount; i++) {
				float cx = AppSettings.randomInt(50, (int)(screenWidth - 50.0F));
				float cy = AppSettings.randomInt(50, (int)(screenHeight - 50.0F));
				ParticleSprite sprite = new ParticleSprite(cx - 50.0F, cy - 50.0F, this.textures.heart.copy(), this.engine.z);
				this.leafSprites.add(sprite);
				try {
					this.scene.attach(sprite);
					HomingTarget homing = createHomingTarget(300, sprite, 150.0F, 4.0F);
					ParallelModifier homingPath = new ParallelModifier(homing);
					sprite.addModifier(new RepeatModifier(homingPath));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Follows the same pattern as spawnLeaves but uses the star texture, scaled by the scene's
	 * scaleX times 0.3 times the global scale. Its homing move uses velocity 160 and is added
	 * once, without a repeat wrapper.
	 */
	public final void spawnStars() {
		for (ParticleSprite l : this.starSprites) {
			detachSprite(l);
		}
		this.starSprites.clear();
		if (AppSettings.showStar) {
			for (int i = 0; i < AppSettings.decorationCount; i++) {
				float cx = AppSettings.randomInt(50, (int)(screenWidth - 50.0F));
				float cy = AppSettings.randomInt(50, (int)(screenHeight - 50.0F));
				ParticleSprite sprite = new ParticleSprite(cx - 50.0F, cy - 50.0F, this.textures.star.copy(), this.engine.z);
				sprite.setScale(this.scene.scaleX * 0.3F * AppSettings.scale);
				this.starSprites.add(sprite);
				this.scene.attach(sprite);
				HomingTarget homing = createHomingTarget(300, sprite, 160.0F, 4.0F);
				sprite.addModifier(homing);
			}
		}
	}
	
	/**
	 * Starts at 10 and is overwritten by each createFalling call. Field initializers run in
	 * textual order at construction, so the ramp fields below are built from this starting 10 and
	 * never see later values.
	 */
	public float speedFactor = 10.0F;
	
	/**
	 * Builds a stream at x with particleCount particles. A fallTime of 180 to 220 feeds
	 * SpeedModifier and also sets speedFactor to screenHeight / fallTime, which the color and
	 * scale-fade modifiers then use. For example, 1920 / 200 gives 9.6. Snow particles start at
	 * 0.7 of the scale, and every other texture at full scale.
	 */
	public final FallingSprite createFalling(float x, ParticleTexture texture) {
		float fallTime = AppSettings.randomInt(180, 220);
		speedFactor = this.screenHeight / fallTime;
		float screenScale = AppSettings.scale;
	
		FallingSprite sprite = new FallingSprite(new StartPosition(x), AppSettings.particleCount, texture, this.engine.z);
		if (texture == textures.snow) {
			sprite.addParticleInitializer(new ScaleModifier<>(screenScale * 0.7F));
		} else {
			sprite.addParticleInitializer(new ScaleModifier<>(screenScale));
		}
		sprite.addParticleInitializer(new FadeInModifier<>());
	
		sprite.addParticleInitializer(new SpeedModifier<>(fallTime));
		sprite.addParticleInitializer(new LoopModifier<>());
		sprite.addParticleInitializer(new DelayModifier<>(0));
	
		// Heart, star and snow streams get a fixed color chosen by comparing x with the four slot
		// positions. Exact float equality matches because the slots pass the same screenWidth
		// products. For example, slot 1 gets colorType2, and any other x gets the fixed fallback
		// value.
		if (texture.equals(this.textures.heart) || texture.equals(this.textures.star) || texture
				.equals(this.textures.snow)) {
			ColorTint color;
			if (x == this.screenWidth * 0.2F) {
				color = AppSettings.toColor(AppSettings.colorType2);
			} else if (x == this.screenWidth * 0.4F) {
				color = AppSettings.toColor(AppSettings.colorType3);
			} else if (x == this.screenWidth * 0.6F) {
				color = AppSettings.toColor(AppSettings.colorType4);
			} else if (x == this.screenWidth * 0.8F) {
				color = AppSettings.toColor(AppSettings.colorType5);
			} else {
				color = AppSettings.toColor(16777215);
			}
			sprite.addParticleModifier(new ColorModifier<>(this.speedFactor, color.red, color.red, color.green, color.green, color.blue, color.blue));
		}
	
		sprite.addParticleInitializer(new ScaleFadeModifier<>(this.speedFactor));
		// A coin flip picks one of two shared rotation sets: spinnerA with rampA to rampD, or
		// spinnerB with rampE to rampH.
		if (AppSettings.randomInt(1, 2) % 2 == 0) {
			sprite.addParticleInitializer(this.spinnerA);
			sprite.addParticleModifier(this.rampA);
			sprite.addParticleModifier(this.rampB);
			sprite.addParticleModifier(this.rampC);
			sprite.addParticleModifier(this.rampD);
		} else {
			sprite.addParticleInitializer(this.spinnerB);
			sprite.addParticleModifier(this.rampE);
			sprite.addParticleModifier(this.rampF);
			sprite.addParticleModifier(this.rampG);
			sprite.addParticleModifier(this.rampH);
		}
		return sprite;
	}
	
	/**
	 * Runs a repeating two-part pulse alongside a homing move with bound 400, velocity 170 and
	 * duration 6, and repeats the pair. The pulse parts swap their last two values, so the pulse
	 * goes out and back; for example, r 0.2 and ax 0.1 at scale 1 give (0.2, 0.1) then (0.1, 0.2).
	 * The homing target is chosen once here, and every repeat reuses that same HomingTarget
	 * object.
	 */
	public final void applySpin(final ParticleSprite s) {
		float pulseTime = AppSettings.randomInt(4, 8) / 10.0F;
		float r = AppSettings.randomInt(2, 3) / 10.0F;
		float ax = AppSettings.randomInt(1, 2) / 10.0F;
	
		PathModifierA shrink = new PathModifierA(pulseTime, r, AppSettings.scale * ax);
		PathModifierA grow = new PathModifierA(pulseTime, ax * AppSettings.scale, r);
		SequenceModifier pulse = new SequenceModifier(shrink, grow);
	
		HomingTarget homing = createHomingTarget(400, s, 170.0F, 6.0F);
	
		RepeatModifier pulseLoop = new RepeatModifier(pulse);
	
		EntityModifierBase[] parts = { pulseLoop, homing };
		ParallelModifier homingPath = new ParallelModifier(parts);
	
		RepeatModifier loop = new RepeatModifier(homingPath);
		s.addModifier(loop);
	}
	
	/**
	 * Built once per scene object and added to every falling stream that picks this set, so all
	 * such streams share them. The ramps split 0 to speedFactor, which is 10 at construction, into
	 * quarters; for example, rampB covers 2.5 to 5, and rampA's literal 2.5 marks the same first
	 * quarter.
	 */
	public final SpinModifier<BaseSprite> spinnerA = new SpinModifier<>(0.0F, 90.0F);
	public final RampModifier<BaseSprite> rampA = new RampModifier<>(0.0F, 2.5F, 0.0F, -180.0F);
	public final RampModifier<BaseSprite> rampB = new RampModifier<>(0.25F * this.speedFactor, 0.5F * this.speedFactor, -180.0F, 90.0F);
	public final RampModifier<BaseSprite> rampC = new RampModifier<>(0.5F * this.speedFactor, 0.75F * this.speedFactor, 90.0F, 0.0F);
	public final RampModifier<BaseSprite> rampD = new RampModifier<>(0.75F * this.speedFactor, this.speedFactor, 0.0F, -90.0F);
	/**
	 * spinnerB's two values are spinnerA's in reverse order, and its ramps run through 0, 220, 90,
	 * 180 and back to 0 across the same quarters.
	 */
	public final SpinModifier<BaseSprite> spinnerB = new SpinModifier<>(90.0F, 0.0F);
	public final RampModifier<BaseSprite> rampE = new RampModifier<>(0.0F, 0.25F * this.speedFactor, 0.0F, 220.0F);
	public final RampModifier<BaseSprite> rampF = new RampModifier<>(0.25F * this.speedFactor, 0.5F * this.speedFactor, 220.0F, 90.0F);
	public final RampModifier<BaseSprite> rampG = new RampModifier<>(0.5F * this.speedFactor, 0.75F * this.speedFactor, 90.0F, 180.0F);
	public final RampModifier<BaseSprite> rampH = new RampModifier<>(0.75F * this.speedFactor, this.speedFactor, 180.0F, 0.0F);
	public long lastUpdateTime = 0;
	public long lastSpawnTime = 0;
	
	/**
	 * Null input is ignored. Under the loader engine's lock, the method strips the sprite's
	 * modifiers and handlers so nothing drives it after removal, then detaches it from the scene,
	 * resets it and disposes it if it is not already disposed. Any exception is printed, not
	 * thrown.
	 */
	public final void releaseSprite(EntityScene sprite) {
		if (sprite != null) try {

			ReentrantLock lock = this.backgroundLoader.engine.t;
			lock.lock();
			if(sprite.modifiers != null)
				sprite.modifiers.clear();
			if(sprite.updateHandlers != null)
				sprite.updateHandlers.clear();
			scene.detach(sprite);
			sprite.reset();
			if(!sprite.disposed)
				sprite.dispose();
			lock.unlock();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// Detaches the sprite on the engine's update thread
	public final void detachSprite(final ParticleSprite sprite) {
		// The callback is only queued here, and the detach happens when the queue is drained, so
		// the sprite can still be in the scene right after this returns. The add is synchronized
		// on the handler object so it does not interleave with other code locking that same
		// object.
		DetachCallback callback = new DetachCallback(this, sprite);
		UpdateHandler up = this.engine.v;
		synchronized(up) {

			up.runnables.add(callback);
		}
	}

}
