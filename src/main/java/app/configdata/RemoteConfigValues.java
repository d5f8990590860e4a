package app.configdata;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/** One set of Remote Config values: the key/value map with its fetch time and metadata. */
public final class RemoteConfigValues {
    public static final Date DEFAULT_DATE = new Date(0L);
    public final JSONObject configs;
    public final Date fetchTime;
    public final JSONArray abtExperiments;
    public final JSONObject personalizationMetadata;
    public final long templateVersion;
    /** All parts in one JSON object, the form the values are kept in. */
    public final JSONObject container = new JSONObject();

    public RemoteConfigValues(JSONObject configs, Date fetchTime, JSONArray abtExperiments,
            JSONObject personalizationMetadata, long templateVersion) throws JSONException {
        this.configs = configs;
        this.fetchTime = fetchTime;
        this.abtExperiments = abtExperiments;
        this.personalizationMetadata = personalizationMetadata;
        this.templateVersion = templateVersion;
        container.put("configs_key", configs);
        container.put("fetch_time_key", fetchTime.getTime());
        container.put("abt_experiments_key", abtExperiments);
        container.put("personalization_metadata_key", personalizationMetadata);
        container.put("template_version_number_key", templateVersion);
    }

    /** The value for key, or null. */
    public String get(String key) {
        return configs.has(key) ? configs.optString(key) : null;
    }
}
