/*
 * Schedules the switch from the splash screen to the main screen.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.quanedor.jesus.Activity.MainActivity;

/** After delay ms, timed on the main looper, opens MainActivity and closes the splash screen. */
public final class SplashThread {
    private final Activity splash;
    private final int delay;

    public SplashThread(Activity splash, int delay) {
        this.splash = splash;
        this.delay = delay;
    }

    public void start() {
        // Not a real thread: the delay is a message posted to the main looper, so the callback
        // runs on the UI thread, where starting activities is allowed.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            splash.startActivity(new Intent(splash, MainActivity.class));
            splash.finish();
        }, delay);
    }
}
