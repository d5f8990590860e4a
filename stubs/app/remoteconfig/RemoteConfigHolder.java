// Stand-in for Firebase Remote Config: FirebaseRemoteConfig, its defaults and the values fetched from the address in the JVM setting remote.config.url.
package app.remoteconfig;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import app.configdata.RemoteConfigValues;
import app.firebase.FirebaseUtils;
import app.tasks.ConfigTask;

/**
 * Remote Config: bundled defaults, and the values fetched from the backend, which win over the
 * defaults once a fetch succeeds.
 */
public final class RemoteConfigHolder {
    private static RemoteConfigHolder instance;
    public final Context context;
    public final ConfigCache defaultsCache = new ConfigCache();
    public final ConfigCache activatedCache = new ConfigCache();
    private RemoteConfigHolder(Context context) {
        this.context = context;
    }

    public static synchronized RemoteConfigHolder getInstance() {
        Context context = FirebaseUtils.getInstance().context;
        if (context == null) throw new IllegalStateException("FirebaseUtils is not initialized");
        // One holder per application context.
        if (instance == null || instance.context != context) {
            instance = new RemoteConfigHolder(context);
        }
        return instance;
    }

    /**
     * Fetches and activates the backend's values on this thread; true when they were stored. The
     * backend's address is the JVM setting remote.config.url, answering {"entries": {key: value}};
     * unset, there is no backend and the fetch fails.
     */
    public ConfigTask<Boolean> fetch() {
        String address = System.getProperty("remote.config.url");
        if (address == null) return ConfigTask.forException(new IllegalStateException("No Remote Config backend configured"));
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new java.io.IOException("Fetch failed: HTTP " + connection.getResponseCode());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
            }
            JSONObject entries = new JSONObject(body.toString("UTF-8")).optJSONObject("entries");
            // Storing straight into the activated set joins fetch and activate; in Firebase, fetch
            // only downloads and activate() makes the values live.
            activatedCache.put(new RemoteConfigValues(entries != null ? entries : new JSONObject(), new Date(),
                    new JSONArray(), new JSONObject(), 0L));
            return ConfigTask.forResult(true);
        } catch (Exception e) {
            return ConfigTask.forException(e);
        }
    }

    /** The activated value for key, else its default, else null. */
    public String getValue(String key) {
        // A key in neither set gives null here, while Firebase never returns null and falls back
        // to its static default value.
        RemoteConfigValues activated = activatedCache.get(), defaults = defaultsCache.get();
        String value = activated != null ? activated.get(key) : null;
        if (value == null && defaults != null) value = defaults.get(key);
        return value;
    }
}
