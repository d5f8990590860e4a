// Stand-in for Firebase Remote Config: ConfigContainer, one set of values.
package app.configdata;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/** One set of Remote Config values: only the key/value map is kept, not the fetch time or metadata. */
public final class RemoteConfigValues {
    public static final Date DEFAULT_DATE = new Date(0L);
    public final JSONObject configs;

    /** Declares JSONException because RemoteConfigTask catches it around this call. */
    public RemoteConfigValues(JSONObject configs, Date fetchTime, JSONArray abtExperiments,
            JSONObject personalizationMetadata, long templateVersion) throws JSONException {
        this.configs = configs;
    }

    /** The value for key, or null. */
    public String get(String key) {
        return configs.has(key) ? configs.optString(key) : null;
    }
}
