/*
 * Static flags shared across the app, and one shared Random used for randomInRange.
 */
package com.quanedor.christmas;

import java.util.Random;

/**
 * Ad and wallpaper flags of the older version.
 */
public class AdConfig {
	/** Test ads: requests then name testDeviceId. */
	public static boolean testMode = false;
	public static String testDeviceId = "";
	/** Cleared by Imagerchooser once the folder holds five pictures or more. */
	public static boolean cacheEnabled = true;
	/** Set by WallpaperService from the display; a wider-than-tall screen does not slide. */
	public static boolean isLandscape = false;
	public static boolean swipeLocked = false;
	public static int maxParticles = 50;

	private static final Random random = new Random();

	/** A whole number from min to max, both included. */
	public static int randomInRange(int min, int max) {
		// With min 2 and max 5, nextInt(4) gives 0 to 3, so the result is 2 to 5. If max is less
		// than min, nextInt gets a bound of 0 or less and throws.
		return min + random.nextInt(max - min + 1);
	}
}
