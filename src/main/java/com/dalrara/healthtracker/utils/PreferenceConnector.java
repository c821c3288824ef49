package com.dalrara.healthtracker.utils;

import android.content.Context;

/**
 * Boolean settings of the app, each kept in a SharedPreferences file named after its key.
 */
public class PreferenceConnector {
    private final Context context;

    private PreferenceConnector(Context context) {
        this.context = context;
    }

    public static PreferenceConnector getInstance(Context context) {
        return new PreferenceConnector(context);
    }

    public boolean loadSavedPreferences(String key, boolean defaultValue) {
        return context.getSharedPreferences(key, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public void savePreferences(String key, boolean value) {
        context.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
