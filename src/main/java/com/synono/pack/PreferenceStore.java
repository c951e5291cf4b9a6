package com.synono.pack;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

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

    // 首次读写时取 AppContext
    public static PreferenceStore open(String name) {
        return getInstance(null, name);
    }

    public final SharedPreferences prefs() {
        Context ctx = context != null ? context : AppContext.get();
        return ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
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
        return prefs().getInt(key, defValue);
    }

    public boolean getBooleanOrDefault(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public String getStringOrDefault(String key, String defValue) {
        return prefs().getString(key, defValue);
    }
}
