/*
 * Holds the engine, context and named particle and flake regions in public fields. imageSize reads
 * an asset's header only, so it needs context to be set first.
 */
package app.ads;

import android.content.Context;
import android.graphics.BitmapFactory;
import app.model.TextureRegionInfo;
import app.region.FlakeTexture;
import app.region.ParticleTexture;
import java.io.IOException;
import java.io.InputStream;
import org.andengine.engine.Engine;

/** The wallpaper's texture regions, loaded by FallingParticleScene from the assets in picture/. */
public final class TextureBank {
	public Engine engine;
	public Context context;
	public ParticleTexture redHeart, yellowFirefly, blueFirefly, snow, star, heart, orchid, lotus, apricot, daisy, sakura, leaf, ribbon, candy1, candy2, gift, bell;
	public FlakeTexture butterflyA, butterflyB;

	/** The pixel size of the asset picture/name, read without decoding the pixels. */
	public TextureRegionInfo imageSize(String name) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
		// allocates no pixels.
		options.inJustDecodeBounds = true;
		// Try-with-resources closes the asset stream even when decoding fails.
		try (InputStream in = context.getAssets().open("picture/" + name)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new TextureRegionInfo(options.outWidth, options.outHeight);
	}
}
