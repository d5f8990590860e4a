/*
 * Builds the background sprite of the wallpaper scene and moves it as the home screen scrolls.
 * loadImage reads the size of a stored image and releases the previous sprite through a task
 * queued on the engine's update thread. It rebuilds the texture when the size changed, then puts a
 * new sprite in as the first child of the scene so it is drawn behind the others. onScroll slides
 * that sprite sideways within its extra width. Both methods share sprite, textureCache and the
 * size fields, and viewWidth and viewHeight must be set before loadImage.
 */
package app.wallpaper.effects;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.util.ChildList;
import config.AppSettings;
import entity.EntityModifier;
import app.scene.EntityScene;
import factory.RegionFactory;
import app.update.UpdateHandler;
import options.TextureSettings;
import app.settings.PreferenceStore;
import region.ImageRegion;
import app.input.EffectHolder;
import source.AssetImageSource;
import source.FileImageSource;
import sprite.ParticleSprite;
import tasks.DeferredTask;
import texture.BuildableTexture;

import com.quanedor.jesus.WallpaperService;

import java.io.File;

import org.andengine.engine.Engine;

public final class BackgroundLoader {
	public final Context context;
	public final EffectHolder scene;
	public final Engine engine;

	public ParticleSprite sprite = null;

	public BuildableTexture textureCache = null;
	public String imageName = "p1";

	/**
	 * Scroll offset at which the sprite was last moved; onScroll measures each step from here.
	 */
	public float lastOffset = 0;

	public float maxOffsetX = 100, maxOffsetY = 100;
	public int imageWidth;
	public int imageHeight;
	/**
	 * 2 keeps the sprite at view width; 1 saves its x under the image name after each scroll; any
	 * other value gives the wider scrolling sprite.
	 */
	public int fitMode;

	public float viewWidth;
	public float viewHeight;
	/**
	 * Set once a step from lastOffset exceeds a third of the view width; nothing in this class
	 * clears it.
	 */
	public boolean swiping;
	public BackgroundLoader(Context context, EffectHolder scene, Engine engine) {
		this.context = context;
		this.scene = scene;
		this.engine = engine;
	}

	public final void loadImage(String str) {
		Log.w("robin debug","onload image" + str);
		this.imageName = str;

		android.graphics.BitmapFactory.Options opts = new android.graphics.BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile("/data/data/com.quanedor.christmas/files/data/" + this.imageName, opts); // just decode bounds...
		// If the file cannot be decoded the bounds come back as -1, which differs from the old
		// size and marks the texture for rebuilding.
		if(this.imageHeight != opts.outHeight || this.imageWidth !=  opts.outWidth) {
			this.imageHeight = opts.outHeight ;
			this.imageWidth = opts.outWidth ;
			AppSettings.textureSizeChanged = true;
		}
		final ParticleSprite sprite2 = sprite;

		final Engine engine = this.engine;
		if (sprite2 != null) {
			// Unload the old background sprite's vertex buffer and hand the sprite to the update thread
			engine.mVertexBufferObjectManager.onUnloadVertexBufferObject(sprite2.vertexBufferObject);
			if (this.textureCache != null) {
				textureCache.sources.clear();
				textureCache.updateNeeded =true;
			}
			DeferredTask releaseTask = new DeferredTask(this, 1, sprite2);
			UpdateHandler updateHandler = engine.mUpdateThreadRunnableHandler;
			synchronized (updateHandler) {
				updateHandler.runnables.add(releaseTask);
			}
		}
		try {
			if (textureCache != null) {
				textureCache.sources.clear();
				textureCache.updateNeeded =true;
			}
			File f = new File("/data/data/com.quanedor.christmas/files/data/" + this.imageName);


            // The fields start at 0 before any bounds are read. Falling back to 1280x800 keeps the
            // texture from being created with a zero or unread (-1) dimension.
            if(imageHeight<=0) {
                imageHeight=800;

            }
            if(imageWidth<=0) {
                imageWidth=1280;
            }
            ImageRegion texture;

            Log.d("Robin debug", " read from file ");

            if (this.textureCache == null
                || AppSettings.textureSizeChanged) {
                if (this.textureCache != null) {
                    engine.mTextureManager.unloadTexture(this.textureCache);
                }
                this.textureCache = new BuildableTexture(
                    engine.mTextureManager, imageWidth,
                    imageHeight, TextureSettings.DEFAULT);
                AppSettings.textureSizeChanged = false;
            }
            engine.mTextureManager.loadTexture(textureCache);

            if (f.exists()) {
                FileImageSource img = FileImageSource.create(f);
                texture = RegionFactory.createFromSource(this.textureCache, img);
            } else {
                Log.d("Robin debug", "/data/data/com.quanedor.christmas/files/data/" + imageName + "not existed reload p1");
                try {

                    AssetImageSource img = AssetImageSource.create(this.context.getAssets(), "picture/p1");
                    texture = RegionFactory.createFromSource(this.textureCache, img);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    System.gc();
                    texture = null;
                }
            }

            float wid = this.viewWidth, hei = this.viewHeight;
            // Width is 1.5 times the view unless fitMode is 2, leaving half a screen to scroll
            // through: a 1080x1920 view gives a 1620x1920 sprite.
            this.sprite = new ParticleSprite(
                0.0f,
                0.0f, fitMode == 2 ? wid : 1.5f*wid, hei,
                texture, engine.mVertexBufferObjectManager);
            // A portrait image in fitMode 2 becomes a square with viewHeight on each side.
            if(fitMode == 2 && imageWidth < imageHeight) {
                sprite.width =this.viewHeight ;
                sprite.onUpdateVertices();
                sprite.height= this.viewHeight ;
                sprite.onUpdateVertices();
            }

		} catch (Exception e) {
			e.printStackTrace();
		}

        EntityScene bgSprite = this.sprite;
        if (bgSprite != null) {
            if (bgSprite.hasParent()) {
                EntityModifier bgModifier = bgSprite.parent;
                if (bgModifier != null) {
                    bgModifier.detachChild(bgSprite);
                }
            }
            EntityScene entityScene = this.scene;
            entityScene.assertHasNoParent(bgSprite);
            // After it is detached from any earlier parent, the sprite is inserted at index 0 and
            // parented by hand, so it sits below every other child of the scene.
            if (entityScene.children == null) {
                entityScene.children = new ChildList<>(4);
            }
            entityScene.children.add(0, bgSprite);
            bgSprite.parent = entityScene;
            WallpaperService wallpaperService = WallpaperService.instance;
            if (wallpaperService != null) {
                sprite.setPosition(wallpaperService.offsetX, wallpaperService.offsetY
                );

            }

        }


	}

	public final void onScroll(float scrollX) {

			// Until swiping starts, lastOffset stays put, so small steps add up: with viewWidth
			// 1080 the sprite starts following once the offset is more than 360 from lastOffset.
			if (scrollX >= lastOffset) {
				float deltaScroll = scrollX - lastOffset;
				if(deltaScroll > this.viewWidth / 3f) {
					this.swiping = true;
				}
				if (this.swiping) {
					float x = sprite.x + deltaScroll;
					// A move right is accepted only while x stays at or below 0, so the left edge
					// never leaves the view; lastOffset advances only with an accepted move.
					if (x <= 0) {
						sprite.setPosition(x, sprite.y);
						lastOffset=scrollX;
					}
				}
			} else if (scrollX < lastOffset) {

				float deltaScroll = -scrollX + lastOffset;
				if(deltaScroll > this.viewWidth / 3f) {
					this.swiping = true;
				}
				if (this.swiping) {
					float x = sprite.x - deltaScroll;
					// A move left stops before the right edge enters the view: a 1620-wide sprite
					// in a 1080 view keeps x above -540.
					if (x > -(sprite.width - this.viewWidth)) {
						sprite.setPosition(x, sprite.y);
						lastOffset =scrollX;
					}
				}
			}
		if (this.fitMode == 1) {
			// Stored under the image name, so each image keeps its own position.
			PreferenceStore.getInstance().putInt(BackgroundLoader.this.imageName, (int) sprite.x);
		}
	}
}
