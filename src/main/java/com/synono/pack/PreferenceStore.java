package com.synono.pack;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * One SharedPreferences file. Ints, booleans and strings may be stored under one key;
 * a read of another type than the one stored gives the default.
 */
public class PreferenceStore {
    public static final Map<String, PreferenceStore> stores = new HashMap<>();
    public final String name;
    public Context context;

    public PreferenceStore(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public static synchronized PreferenceStore getInstance(Context context, String name) {
        PreferenceStore store = stores.get(name);
        if (store == null) {
            store = new PreferenceStore(context, name);
            stores.put(name, store);
        } else if (context != null) {
            store.context = context;
        }
        return store;
    }

    /**
     * The store of that name over the Application in {@link AppContext}, looked up when first read or written.
     */
    public static PreferenceStore open(String name) {
        return getInstance(null, name);
    }

    public final SharedPreferences prefs() {
        Context ctx = context != null ? context : AppContext.get();
        return ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public final Object read(String key) {
        return prefs().getAll().get(key);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public int getInt(String key) {
        return getIntOrDefault(key, 0);
    }

    public boolean getBoolean(String key) {
        return getBooleanOrDefault(key, false);
    }

    public String getString(String key) {
        return getStringOrDefault(key, null);
    }

    public String get(String key) {
        return getString(key);
    }

    public int getIntOrDefault(String key, int defValue) {
        Object value = read(key);
        return value instanceof Integer ? (Integer) value : defValue;
    }

    public boolean getBooleanOrDefault(String key, boolean defValue) {
        Object value = read(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    public String getStringOrDefault(String key, String defValue) {
        Object value = read(key);
        return value instanceof String ? (String) value : defValue;
    }
}
