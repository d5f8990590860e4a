/*
 * Runs on completion of the remote fetch. On success it copies each SettingKey that has a config
 * value into the stored preferences; on failure it logs the exception. In both cases the task's
 * listener is then called.
 */
package app.task;

import android.util.Log;

import app.remoteconfig.RemoteConfigHolder;
import app.settings.SettingsManager;
import app.tasks.ConfigTask;

/**
 * Gets the fetch result on the main thread. After a successful fetch every setting the config
 * holds a value for is stored through storePreference; then the task's listener is told.
 */
public final class FetchListener {
    public final RemoteConfigTask task;

    public FetchListener(RemoteConfigTask task) {
        this.task = task;
    }

    public void onComplete(ConfigTask<?> result) {
        if (result.isSuccessful()) {
            RemoteConfigHolder config = RemoteConfigHolder.getInstance();
            // Every SettingKey is asked for by its toString name, so the config must use the same
            // names.
            for (SettingsManager.SettingKey key : SettingsManager.SettingKey.values()) {
                String value = config.getValue(key.toString());
                // Keys with no config value are skipped and keep whatever is already stored.
                if (value != null) RemoteConfigTask.storePreference(key, value);
            }
        } else {
            Log.w("FirebaseRemoteConfig", "Fetch failed", result.exception);
        }
        // The listener is told even after a failed fetch, so a caller waiting on it still goes on,
        // using the settings already stored.
        if (task.callback != null) task.callback.onCompleted();
    }
}
