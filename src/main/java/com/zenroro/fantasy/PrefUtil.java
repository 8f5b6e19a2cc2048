/*
 * Stores booleans and longs in one private preferences file. Each call reaches the file through
 * LauncherApplication.sInstance, so nothing here may run before LauncherApplication.onCreate has
 * set it.
 */
package com.zenroro.fantasy;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences, in one SharedPreferences file of LauncherApplication.sInstance.
 */
public class PrefUtil {
    private static final String PREF_NAME = "fantasy_pref";

    private static SharedPreferences getPref() {
        return LauncherApplication.sInstance.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void save(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk later, so a following
        // read sees the new value.
        getPref().edit().putBoolean(key, value).apply();
    }

    public static void save(String key, long value) {
        getPref().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPref().getBoolean(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getPref().getLong(key, defValue);
    }

    public static void delete(String key) {
        getPref().edit().remove(key).apply();
    }
}
