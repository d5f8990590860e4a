package app.wallpaper.effects;

import app.timer.TimedCallback;
import com.quanedor.jesus.WallpaperService;
import config.AppSettings;

/** Each tick loads the picture after the one shown, as a shake does. */
public final class MusicTimerCallback implements TimedCallback {
	public final MusicController controller;

	public MusicTimerCallback(MusicController controller) {
		this.controller = controller;
	}

	@Override
	public void onTick() {
		// The loader's current imageName is the starting point for choosing the next picture.
		BackgroundLoader loader = controller.owner.backgroundLoader;
		String next = AppSettings.resolveEffect(loader.imageName);
		// The wallpaper keeps its current picture in the settings; the lock screen does not.
		if (controller.owner.host instanceof WallpaperService) {
			// Only a WallpaperService host records the new name in AppSettings.currentWallpaper.
			AppSettings.currentWallpaper = next;
		}
		// Both hosts load the picture; only the recording above depends on the host.
		loader.loadImage(next);
	}
}
