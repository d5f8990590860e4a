/*
 * A lazily created singleton over the "settings" SharedPreferences file. Every call looks the file
 * up again through QUANEDORApplication.appContext, which must be set before first use. Reads go
 * through getAll and convert by the stored type, so a key written as a String can be read as an
 * int or a boolean.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanedor.jesus.application.QUANEDORApplication;

/**
 * The app's saved settings, on SharedPreferences. Values written as Strings (remote config) are
 * parsed when read back as int or boolean.
 */
public final class PreferenceStore {
    private static PreferenceStore instance;

    private PreferenceStore() {
    }

    /**
     * Synchronized so that two threads racing on first use cannot create two instances.
     */
    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    public static PreferenceStore getPreferences() {
        return getInstance();
    }

    /**
     * No handle is cached, so every read and write repeats this lookup.
     */
    private SharedPreferences prefs() {
        return QUANEDORApplication.appContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        // Reading from getAll instead of getString avoids the ClassCastException SharedPreferences
        // throws when the stored type differs. An Integer 7 comes back as "7".
        Object value = prefs().getAll().get(key);
        return value == null ? defValue : String.valueOf(value);
    }

    public int getInt(String key, int defValue) {
        Object value = prefs().getAll().get(key);
        // A value stored as an int is returned directly, without parsing.
        if (value instanceof Integer) {
            return (Integer) value;
        }
        try {
            // A stored " 12 " is trimmed and parsed to 12. A missing key, or text such as "abc",
            // gives defValue.
            return value == null ? defValue : Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object value = prefs().getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // parseBoolean is true only for "true", in any case, so a stored "1" or an Integer 1 reads
        // as false.
        return value == null ? defValue : Boolean.parseBoolean(String.valueOf(value).trim());
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes the file in the background, so a read right
        // after already sees the value.
        prefs().edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * The updateValue overloads only forward to the matching put method.
     */
    public void updateValue(String key, String value) {
        putString(key, value);
    }

    public void updateValue(String key, int value) {
        putInt(key, value);
    }

    public void updateValue(String key, boolean value) {
        putBoolean(key, value);
    }
}
