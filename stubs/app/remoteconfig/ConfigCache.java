// Stand-in for Firebase Remote Config: ConfigCacheClient, one set of values in memory.
package app.remoteconfig;

import app.configdata.RemoteConfigValues;
import app.tasks.ConfigTask;

/** Holds one set of Remote Config values in memory. */
public final class ConfigCache {
    private volatile RemoteConfigValues values;

    /**
     * Firebase's cache client also writes this set to disk.
     */
    public ConfigTask<RemoteConfigValues> put(RemoteConfigValues values) {
        this.values = values;
        return ConfigTask.forResult(values);
    }

    public RemoteConfigValues get() {
        return values;
    }
}
