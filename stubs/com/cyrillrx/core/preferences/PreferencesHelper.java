// Stand-in for the com.cyrillrx utility library's preferences helper (com.cyrillrx.core.preferences.PreferencesHelper),
// which is not served: reads and writes the app's default SharedPreferences; objects are stored as JSON (Gson).
package com.cyrillrx.core.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import com.cyrillrx.json.JsonParser;

public final class PreferencesHelper {
    private PreferencesHelper() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static int getInt(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static long getLong(Context context, String key) {
        return getPreferences(context).getLong(key, 0L);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static <T> T getObject(Context context, String key, Class<T> type) {
        final String json = getString(context, key);
        return json == null ? null : JsonParser.fromJson(json, type);
    }

    public static void saveObject(Context context, String key, Object value) {
        getEditor(context).putString(key, JsonParser.toJson(value)).apply();
    }
}
