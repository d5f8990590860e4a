/*
 * Prepares remote configuration on a background thread. It gets the FirebaseMessaging instance and
 * passes it a payload, initializes FirebaseUtils, and parses the bundled config_default XML into a
 * key/value map. It then stores that map as default values in RemoteConfigHolder and starts a
 * fetch whose result goes to a FetchListener bound to this task. doInBackground returns 0 in every
 * case. drawableForType maps an effect type number to a drawable id, and storePreference writes a
 * string preference and then applies it through SettingsManager.
 */
package app.task;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;

import app.callback.Listener;
import app.configdata.RemoteConfigValues;
import app.executor.SuccessHandler;
import app.firebase.FirebaseUtils;
import app.logging.FailureLogger;
import app.messaging.StringPayload;
import app.remoteconfig.RemoteConfigHolder;
import app.settings.PreferenceStore;
import app.settings.SettingsManager;
import app.tasks.ErrorReporter;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quanedor.christmas.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class RemoteConfigTask extends AsyncTask<String, Integer, Integer> {
    public final WeakReference<Context> contextRef;
    public final Listener callback;

    public RemoteConfigTask(Context context, Listener callback) {
        this.callback = callback;
        contextRef = new WeakReference<>(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(String... params) {
        SettingsManager.getInstance();
        com.google.firebase.messaging.a_2 store = FirebaseMessaging.n;
        FirebaseMessaging messaging;
        // The instance is fetched while holding the FirebaseMessaging class lock.
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(FirebaseUtils.getInstance());
        }
        messaging.j.then(new StringPayload("janedoe"));
        FirebaseUtils.initialize(contextRef.get());

        RemoteConfigHolder remoteConfig = RemoteConfigHolder.getInstance();
        // Defaults are read through the RemoteConfigHolder's own context, not through contextRef.
        Context configContext = remoteConfig.context;

        // Read the key/value entries of the bundled defaults XML.
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser parser = resources.getXml(R.xml.config_default);
                int eventType = parser.getEventType();
                // Parser state: currentTag is the tag whose text is being read, and key and value
                // collect the current entry.
                String currentTag = null;
                String key = null;
                String value = null;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = parser.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // An entry is kept only if both its key and value text were seen; both are
                        // then reset so the next entry starts empty. Example:
                        // <entry><key>a</key><value>b</value></entry> adds a mapped to b.
                        if (parser.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing the tag on every end tag means text between tags, such as
                        // whitespace after </key>, is not taken as a key or value.
                        currentTag = null;
                    } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                        switch (currentTag) {
                            case "key":
                                key = parser.getText();
                                break;
                            case "value":
                                value = parser.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                    eventType = parser.next();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse error stops reading; entries collected before it stay in the map.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        RemoteConfigValues defaultValues = null;
        try {
            // The map becomes a JSONObject, paired with the default date, an empty JSONArray, an
            // empty JSONObject and 0L.
            defaultValues = new RemoteConfigValues(new JSONObject(defaults), RemoteConfigValues.DEFAULT_DATE,
                    new JSONArray(), new JSONObject(), 0L);
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            ErrorReporter.report(null);
        }
        // Defaults are stored only if building them did not throw.
        if (defaultValues != null) {
            remoteConfig.defaultsCache.put(defaultValues).thenOn(SuccessHandler.INSTANCE, new FailureLogger());
        }

        try {
            // The context is cast to Activity. A ClassCastException or any other exception from
            // starting the fetch is printed, and the task still returns 0.
            remoteConfig.fetch().addListener(
                    (Activity) contextRef.get(),
                    new FetchListener(this)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    protected void onProgressUpdate(Integer[] values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
    }

    /**
     * Type 2, and any number below 1 or above 10, falls to the default star; for example, 6 gives
     * flower_lotus and 10 gives snow.
     */
    public static int drawableForType(int type) {
        switch (type) {
            case 1:
                return R.drawable.star_rorate;
            case 3:
                return R.drawable.redtim;
            case 4:
                return R.drawable.butterfly;
            case 7:
                return R.drawable.flower_apricot;
            case 8:
                return R.drawable.flower_daisy;
            case 9:
                return R.drawable.flower_sakura;
            case 5:
                return R.drawable.flower_orchid;
            case 6:
                return R.drawable.flower_lotus;
            case 10:
                return R.drawable.snow;
            default:
                return R.drawable.star;
        }
    }

    /**
     * The value is written before applySetting is called with the same key.
     */
    public static void storePreference(SettingsManager.SettingKey key, String value) {
        PreferenceStore.getInstance().putString(key.toString(), value);
        SettingsManager.getInstance().applySetting(key);
    }
}
